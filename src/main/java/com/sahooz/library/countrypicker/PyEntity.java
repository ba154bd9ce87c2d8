package com.sahooz.library.countrypicker;

/** A row of a PyAdapter list; rows are sorted and grouped by the first letter of getPinyin(). */
public interface PyEntity {
    String getPinyin();
}
