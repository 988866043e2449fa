package com.selvovel.healthlittle.entity;

/**
 * A drug of the prescription that conflicts with a contraindication (code 2 of the check): shown in
 * the same rows as a stock problem, with msg saying what conflicts.
 */
public class DrugInteractionTab extends QuickImEntity.DrugStock {
}
