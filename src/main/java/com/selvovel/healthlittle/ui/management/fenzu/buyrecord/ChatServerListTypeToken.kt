/*
 * Subclasses EntityParser with ChatServerList as its type argument; adds no members.
 */
package com.selvovel.healthlittle.ui.management.fenzu.buyrecord

import com.selvovel.healthlittle.entity.ChatServerList

import parser.EntityParser

class ChatServerListTypeToken : EntityParser<ChatServerList>() {
}
