/*
 * Serializable holder of one match's id, block value and last message, each set once by the
 * constructor.
 */
package com.lanvalor.app.adapter.matches;

import java.io.Serializable;

public class MatchesModal implements Serializable {
    private String id;
    private String block;
    private String lastMessage;

    public MatchesModal(String id, String block, String lastMessage) {
        this.id = id;
        this.block = block;
        this.lastMessage = lastMessage;
    }
}
