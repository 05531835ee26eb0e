package com.by.yuquan.app.myselft.profit.v3;

/**
 * The same earnings screen as ProfitMainActivity, bound through its own binding to the same layout.
 */
public class ProfitMainActivity1 extends ProfitMainActivity {
}
