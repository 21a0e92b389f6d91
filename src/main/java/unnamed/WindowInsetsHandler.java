/*
 * Forwards each insets change to the inherited owner's setInsets, converting the mask with
 * InsetsUtils.toType and passing the value's insets.
 */
package unnamed;

public final class WindowInsetsHandler extends WindowInsetsBase
{
    public WindowInsetsHandler()
    {
    }

    @Override
    public void onInsetsChanged(int mask, InsetsValue compat)
    {
        owner.setInsets(InsetsUtils.toType(mask), compat.getInsets());
    }

    public WindowInsetsHandler(WindowInsetsState insets)
    {
        super(insets);
    }
}
