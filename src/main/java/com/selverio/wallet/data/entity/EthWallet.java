/*
 * Holds one wallet's name, password, mnemonic text, private key, address, a backup flag, a value
 * string, and a flag that tells a created wallet from an imported one.
 */
package com.selverio.wallet.data.entity;

import java.io.Serializable;

public class EthWallet implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * A boxed Long, so it can be null, for example when the wallet is built with the empty
     * constructor.
     */
    private Long id;

    private String name;

    private String password;

    /**
     * The mnemonic words are kept as a single String here, not as a List like the one
     * MnemonicConverter stores as JSON.
     */
    private String mnemonics;

    private String privateKey; // private key

    private String address;

    /**
     * 助记词是否备份
     */
    private boolean isBackup;

    private String cnyValue; // 人民币总价值

    // create or import
    private boolean isCreate;

    /**
     * Takes every field except isCreate, which stays false until setCreate is called.
     */
    public EthWallet(Long id, String name, String password, String mnemonics, String privateKey, String address, boolean isBackup, String cnyValue) {
        this.id = id;
        this.name = name;
        this.password = password;
        this.mnemonics = mnemonics;
        this.privateKey = privateKey;
        this.address = address;
        this.isBackup = isBackup;
        this.cnyValue = cnyValue;
    }

    public EthWallet() {
    }

    public String getAddress() {
        return this.address;
    }

    public String getCnyValue() {
        return this.cnyValue;
    }

    public Long getId() {
        return this.id;
    }

    public boolean getIsBackup() {
        return this.isBackup;
    }

    public String getMnemonics() {
        return this.mnemonics;
    }

    public String getName() {
        return this.name;
    }

    public String getPassword() {
        return this.password;
    }

    public String getPrivateKey() {
        return this.privateKey;
    }

    /**
     * isCreate uses the isCreate and setCreate accessor names, while isBackup uses getIsBackup and
     * setIsBackup. Code that maps properties by accessor name therefore sees them differently.
     */
    public boolean isCreate() {
        return isCreate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCnyValue(String cnyValue) {
        this.cnyValue = cnyValue;
    }

    public void setCreate(boolean create) {
        isCreate = create;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setIsBackup(boolean isBackup) {
        this.isBackup = isBackup;
    }

    public void setMnemonics(String mnemonics) {
        this.mnemonics = mnemonics;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setPrivateKey(String privateKey) {
        this.privateKey = privateKey;
    }
}
