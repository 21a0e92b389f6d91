package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class RangeDecoration extends g22 {

    public final Calendar startCal;
    public final Calendar endCal;
    public final hm1 owner;
    /**
     * Both calendars are made once and reused for every range on every draw.
     */
    public RangeDecoration(hm1 owner) {
        this.owner = owner;
        startCal = fr2.e(null);
        endCal = fr2.e(null);
    }

    @Override
    public void a(Canvas c, RecyclerView parent) {
        // Draws nothing unless the adapter is a j53 and the layout is a grid.
        if (!(parent.getAdapter() instanceof j53) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        j53 adapter = (j53) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        for (Object item : owner.n1.d()) {
            sw1 range = (sw1) item;
            // A range missing either end is skipped.
            if (range.a == null || range.b == null) continue;
            startCal.setTimeInMillis((Long) range.a);
            endCal.setTimeInMillis((Long) range.b);

            // The position is the year minus the base year Z. For example, Z = 2020 and a year of
            // 2023 give position 3.
            int startMonthPosition = startCal.get(Calendar.YEAR) - adapter.c.o1.c.Z;
            int endMonthPosition = endCal.get(Calendar.YEAR) - adapter.c.o1.c.Z;

            // Either view can be null. That end of the band then runs to the edge of the list.
            View startView = layoutManager.q(startMonthPosition);
            View endView = layoutManager.q(endMonthPosition);

            // Integer division gives the row. For example, position 7 with F = 3 is row 2.
            int startRow = startMonthPosition / layoutManager.F;
            int endRow = endMonthPosition / layoutManager.F;

            for (int row = startRow; row <= endRow; row++) {
                View monthView = layoutManager.q(row * layoutManager.F);
                // Top and bottom come from each row's first cell, so a row whose first cell has no
                // view is not drawn.
                if (monthView == null) continue;

                int top = monthView.getTop() + ((Rect) owner.r1.d.b).top;
                int bottom = monthView.getBottom() - ((Rect) owner.r1.d.b).bottom;

                int left, right;

                // The first and last rows stop at cell centres; rows in between span the full
                // width.
                if (row == startRow && startView != null) {
                    left = startView.getLeft() + startView.getWidth() / 2;
                } else {
                    left = 0;
                }

                if (row == endRow && endView != null) {
                    right = endView.getLeft() + endView.getWidth() / 2;
                } else {
                    right = parent.getWidth();
                }

                c.drawRect(left, top, right, bottom, owner.r1.h);
            }
        }
    }
}
