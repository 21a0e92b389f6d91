/*
 * Reads styled XML attributes into the public fields of one AttributeParser. readAttributes
 * resolves the attribute set against StyleableIds.attrs and walks only the indices the set
 * actually carries. It maps each index through attrIndexMap to a case number and stores the value
 * in the matching field. Each getter receives the field's current value as its default. A field
 * whose attribute is absent or unreadable therefore keeps what it held, and calling readAttributes
 * again overwrites only the attributes present.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.SparseIntArray;

public final class AttributeParser
{
    /**
     * Maps an index within StyleableIds.attrs to the case number used by the switch in
     * readAttributes. For example, index 3 maps to 1, so that attribute is read as a float into
     * size. An index with no entry makes get return 0, which falls to the default branch and is
     * ignored.
     */
    public static final SparseIntArray attrIndexMap;
    public int gravity;
    public int padding;
    public float scale;
    public int order;
    public float spacing;
    public int style;
    public float size;
    public String path;
    public int resourceId;
    
    static {
        attrIndexMap = new SparseIntArray();
        AttributeParser.attrIndexMap.append(3, 1);
        AttributeParser.attrIndexMap.append(5, 2);
        AttributeParser.attrIndexMap.append(9, 3);
        AttributeParser.attrIndexMap.append(2, 4);
        AttributeParser.attrIndexMap.append(1, 5);
        AttributeParser.attrIndexMap.append(0, 6);
        AttributeParser.attrIndexMap.append(4, 7);
        AttributeParser.attrIndexMap.append(8, 8);
        AttributeParser.attrIndexMap.append(7, 9);
        AttributeParser.attrIndexMap.append(6, 10);
    }
    
    public void readAttributes(final Context context, final AttributeSet set) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, StyleableIds.attrs);
        // getIndexCount counts only attributes that were given a value, and getIndex turns the
        // loop counter into the styleable index, so i and index usually differ.
        for (int indexCount = obtainStyledAttributes.getIndexCount(), i = 0; i < indexCount; ++i) {
            final int index = obtainStyledAttributes.getIndex(i);
            switch (AttributeParser.attrIndexMap.get(index)) {
                case 10: {
                    // Type 1 is TypedValue.TYPE_REFERENCE, so a reference is stored as a resource
                    // id, falling back to -1 if it cannot be resolved.
                    if (obtainStyledAttributes.peekValue(index).type == 1) {
                        this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                        continue;
                    }
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        this.path = obtainStyledAttributes.getString(index);
                        // A string with a slash after its first character, such as "a/b" where
                        // indexOf gives 1, is also resolved to a resource id; "/b" gives 0 and
                        // sets only path.
                        if (this.path.indexOf("/") > 0) {
                            this.resourceId = obtainStyledAttributes.getResourceId(index, -1);
                            continue;
                        }
                        continue;
                    }
                    else {
                        obtainStyledAttributes.getInteger(index, this.resourceId);
                        continue;
                    }
                }
                case 9: {
                    this.spacing = obtainStyledAttributes.getFloat(index, this.spacing);
                    continue;
                }
                case 8: {
                    this.order = obtainStyledAttributes.getInteger(index, this.order);
                    continue;
                }
                case 7: {
                    this.scale = obtainStyledAttributes.getFloat(index, this.scale);
                    continue;
                }
                case 6: {
                    this.padding = obtainStyledAttributes.getInteger(index, this.padding);
                    continue;
                }
                case 5: {
                    this.gravity = AttributeLookup.lookupId(obtainStyledAttributes, index, this.gravity);
                    continue;
                }
                case 4: {
                    obtainStyledAttributes.getInt(index, 0);
                    continue;
                }
                case 3: {
                    if (obtainStyledAttributes.peekValue(index).type == 3) {
                        obtainStyledAttributes.getString(index);
                        continue;
                    }
                    final String s = NameTable.names[obtainStyledAttributes.getInteger(index, 0)];
                    continue;
                }
                case 2: {
                    this.style = obtainStyledAttributes.getInt(index, this.style);
                    continue;
                }
                case 1: {
                    this.size = obtainStyledAttributes.getFloat(index, this.size);
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        // recycle hands the TypedArray back for reuse, so it must follow every read in the loop,
        // and the array must not be touched afterwards.
        obtainStyledAttributes.recycle();
    }
}
