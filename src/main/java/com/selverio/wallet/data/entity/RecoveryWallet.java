/*
 * Holds one wallet record's id, name, total amount, address, status, timestamps, backup flag and
 * device id as public fields.
 */
package com.selverio.wallet.data.entity;

public class RecoveryWallet {

    public int id;
    public String wallet_name;
    public String total_amount;
    public String address;
    public int status;
    public String created_at;
    public String updated_at;
    public int is_backup;
    public String device_id;

}
