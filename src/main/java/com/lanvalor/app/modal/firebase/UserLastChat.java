/*
 * Serializable holder for the summary of one chat's latest message, with public fields that
 * callers read and write directly.
 */
package com.lanvalor.app.modal.firebase;

import java.io.Serializable;

public class UserLastChat implements Serializable {
    public String chatId;
    public int messageType;
    public String message;
    public String lastMessgaeTime;
    public String lastMessgae;
    public String lastMessageSenderId;
    public long date;
    public String device;
}
