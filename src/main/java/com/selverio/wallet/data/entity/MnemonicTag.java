/*
 * Pairs a mnemonic string with an integer status, where equality and hashing depend only on the
 * mnemonic.
 */
package com.selverio.wallet.data.entity;

import androidx.annotation.Nullable;

public class MnemonicTag {

    private String mnemonic;
    private int status;

    public MnemonicTag(String mnemonic, int status) {
        this.mnemonic = mnemonic;
        this.status = status;
    }

    public String getMnemonic() {
        return mnemonic;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (obj == this)
            return true;
        if (obj == null)
            return false;
        if (obj instanceof MnemonicTag) {
            MnemonicTag me = (MnemonicTag) obj;
            // Status plays no part here, so tags with the same mnemonic and statuses 0 and 1 are
            // equal and collapse to one entry in a HashSet.
            return this.mnemonic.equals(me.mnemonic);
        }
        return false;
    }

    @Override
    public int hashCode() {
        // A null mnemonic adds 0, giving 17 * 31 = 527; equal mnemonics always give equal hashes,
        // as equals requires.
        int result = 17;
        result = 31 * result + (mnemonic == null ? 0 : mnemonic.hashCode());
        return result;
    }
}
