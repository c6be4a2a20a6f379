/*
 * Command payload carrying a numeric command code, a user id and a device token.
 */
package com.cyvilor.cmtracklibrary.cmd;

public class CMD {
    public int cmd;
    public String uid;
    /**
     * MI:小米<device-token>
     * HW:<device-token>
     * <device-token>
     */
    public String device_token;

}
