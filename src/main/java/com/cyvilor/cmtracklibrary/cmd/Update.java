/*
 * Command carrying the download url, title and message for a version update.
 */
package com.cyvilor.cmtracklibrary.cmd;

/**
 * 版本更新
 */
public class Update extends CMD {
    public String url;
    public String updateMessage;
    public String title;
}
