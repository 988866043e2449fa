/*
 * Gson type token that carries the generic type of a DrugStock list.
 */
package com.selvovel.healthlittle.ui.home.medicine.create

import com.google.gson.reflect.TypeToken
import com.selvovel.healthlittle.entity.QuickImEntity

class DrugStockListType : TypeToken<List<QuickImEntity.DrugStock>>()
