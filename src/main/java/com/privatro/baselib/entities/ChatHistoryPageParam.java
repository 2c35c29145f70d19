/*
 * Carries a numeric id and a ChatCommand together as one Serializable value.
 */
package com.privatro.baselib.entities;

import java.io.Serializable;

import app.aitool.model.ChatCommand;

public class ChatHistoryPageParam implements Serializable {
    public int id;
    public ChatCommand chatCommand;
}
