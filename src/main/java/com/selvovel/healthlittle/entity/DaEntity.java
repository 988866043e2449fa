/*
 * Question model: a title, a type, a selected index, and parallel lists of option texts and
 * scores, all set by the constructor.
 */
package com.selvovel.healthlittle.entity;

import java.util.List;

public class DaEntity{
    public String quesion_title;
    public List<String> mScore;
    public List<String> mItemContent;
    public String type;
    /**
     * 选择库下标
     */
    public int SelectIndex;

    /**
     * Option texts come before scores in the argument list. Both lists are stored as given, not
     * copied, so later changes by the caller show up here.
     */
    public DaEntity(String quesion_title, String type, int selectIndex,
                    List<String> itemContent, List<String> score) {
        this.quesion_title = quesion_title;
        this.type = type;
        SelectIndex = selectIndex;
        mItemContent = itemContent;
        mScore = score;
    }
}
