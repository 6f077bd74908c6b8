package com.timqi.collapsibletextview;

public final class R {
  private R() {}

  public static final class attr {
    public static final int collapsedLines = 0x7f0400e9;
    public static final int collapsedText = 0x7f0400ea;
    public static final int expandedText = 0x7f040173;
    public static final int suffixColor = 0x7f04051c;
    public static final int suffixTrigger = 0x7f04051d;

    private attr() {}
  }

  public static final class styleable {
    public static final int[] CollapsibleTextView = new int[] {
      attr.collapsedLines,
      attr.collapsedText,
      attr.expandedText,
      attr.suffixColor,
      attr.suffixTrigger
    };
    public static final int CollapsibleTextView_collapsedLines = 0;
    public static final int CollapsibleTextView_collapsedText = 1;
    public static final int CollapsibleTextView_expandedText = 2;
    public static final int CollapsibleTextView_suffixColor = 3;
    public static final int CollapsibleTextView_suffixTrigger = 4;

    private styleable() {}
  }
}
