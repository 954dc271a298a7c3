/*
 * Ten public fields for one feedback record, including id and two timestamps. Every field is a
 * String, id included.
 */
package com.selverio.wallet.data.entity;

public class FeedbackResult {
    public String device_id;
    public String type;
    public String name;
    public String mobile;
    public String email;
    public String content;
    public String img;
    public String updated_at;
    public String created_at;
    public String id;
}
