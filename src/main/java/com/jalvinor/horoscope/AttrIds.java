/*
 * Holds fixed attribute id arrays, one per styleable group, for the pull-to-refresh layout, its
 * title and its shadow.
 */
package com.jalvinor.horoscope;

// CHECKSTYLE_OFF
public final class AttrIds {

  public static final int[] PullToRefreshLayout = new int[] { 2130771968, 2130771969 };

  public static final int[] PullToRefreshTitle =
      new int[] { 2130771970, 2130771971, 2130771972 };

  public static final int[] PullToRefresh_Shadow = new int[] { 2130771973 };
}

// CHECKSTYLE_ON
