/*
 * Function over an OOXML conditional-formatting bean: kind 0 returns the rule at the given index,
 * and any other kind inserts a new rule there and returns it. The argument must be an Integer, or
 * the cast fails.
 */
package unnamed;

// CTCfRule (Conditional Formatting Rule)
public final class CfRuleFunction implements java.util.function.Function {
    public final org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl impl;
    public final int kind;
    // 0: getCfRuleArray(index)
    // otherwise: insertNewCfRule(index)

    public CfRuleFunction(org.openxmlformats.schemas.spreadsheetml.x2006.main.impl.CTConditionalFormattingImpl impl, int kind) {
        this.impl = impl;
        this.kind = kind;
    }

    @Override
    public Object apply(Object index) {
        switch (this.kind) {
            case 0: return impl.getCfRuleArray((int) index);
            default: return impl.insertNewCfRule((int) index);
        }
    }
}
