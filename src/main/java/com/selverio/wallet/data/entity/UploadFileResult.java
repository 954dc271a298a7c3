/*
 * Holds the path and src strings of one uploaded file.
 */
package com.selverio.wallet.data.entity;

public class UploadFileResult {

    public String path;
    public String src;
}
