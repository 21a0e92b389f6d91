/*
 * Paints selected date ranges as filled bands across a year grid in a RecyclerView. For each
 * complete range it turns the start and end years into adapter positions. It then draws one
 * rectangle per grid row, from the centre of the start year to the centre of the end year, with
 * full-width rows in between.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.core.util.Pair;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Calendar;

public final class RangeDecoration extends RecyclerView.ItemDecoration {

    public final Calendar startCal;
    public final Calendar endCal;
    public final MaterialCalendar owner;
    public RangeDecoration(MaterialCalendar owner) {
        this.owner = owner;
        // Created once and overwritten for each range on every draw, so onDraw allocates no
        // calendars.
        startCal = UtcDates.getUtcCalendarOf(null);
        endCal = UtcDates.getUtcCalendarOf(null);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent) {
        // Draws nothing unless the adapter is a YearGridAdapter and the layout is a grid.
        if (!(parent.getAdapter() instanceof YearGridAdapter) || !(parent.getLayoutManager() instanceof GridLayoutManager)) {
            return;
        }
        YearGridAdapter adapter = (YearGridAdapter) parent.getAdapter();
        GridLayoutManager layoutManager = (GridLayoutManager) parent.getLayoutManager();

        for (Object item : owner.dateSelector.getSelectedRanges()) {
            Pair range = (Pair) item;
            // Ranges missing either end are skipped; both ends are millisecond Long values.
            if (range.first == null || range.second == null) continue;
            startCal.setTimeInMillis((Long) range.first);
            endCal.setTimeInMillis((Long) range.second);

            // The position is the year minus the start year: with a start of 2020, a year of
            // 2023 gives position 3.
            int startYearPosition = startCal.get(Calendar.YEAR) - adapter.materialCalendar.calendarConstraints.start.year;
            int endYearPosition = endCal.get(Calendar.YEAR) - adapter.materialCalendar.calendarConstraints.start.year;

            View startView = layoutManager.findViewByPosition(startYearPosition);
            // findViewByPosition returns null for a year that is not laid out, such as one
            // scrolled off screen.
            View endView = layoutManager.findViewByPosition(endYearPosition);

            // Integer division gives the row. For example, position 7 with mSpanCount = 3 is row 2.
            int startRow = startYearPosition / layoutManager.mSpanCount;
            int endRow = endYearPosition / layoutManager.mSpanCount;

            for (int row = startRow; row <= endRow; row++) {
                // Each row is found through its first position. A row whose first cell has no view
                // is skipped, even if other cells in it are visible.
                View yearView = layoutManager.findViewByPosition(row * layoutManager.mSpanCount);
                if (yearView == null) continue;

                // The band's height follows the row's first cell, trimmed by the style's year
                // insets.
                int top = yearView.getTop() + ((Rect) owner.calendarStyle.year.insets).top;
                int bottom = yearView.getBottom() - ((Rect) owner.calendarStyle.year.insets).bottom;

                int left, right;

                // With span 3, start position 4 and end 10, rows 1 to 3 are drawn. Row 1 runs from
                // the centre of position 4 to the parent's right edge, row 2 spans the full width,
                // and row 3 runs from 0 to the centre of position 10.
                if (row == startRow && startView != null) {
                    left = startView.getLeft() + startView.getWidth() / 2;
                } else {
                    // An off-screen start year, and every row after the start row, begins at the
                    // left edge.
                    left = 0;
                }

                if (row == endRow && endView != null) {
                    right = endView.getLeft() + endView.getWidth() / 2;
                } else {
                    right = parent.getWidth();
                }

                c.drawRect(left, top, right, bottom, owner.calendarStyle.rangeFill);
            }
        }
    }
}
