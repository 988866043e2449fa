/*
 * Typed ResponseParser that lets the history request await a HistoryMessageEntity.
 */
package com.selvovel.healthlittle.ui.conversation.chat.historyinfo

import com.selvovel.healthlittle.entity.HistoryMessageEntity

import parser.ResponseParser

class HistoryMessageTypeToken : ResponseParser<HistoryMessageEntity>()
