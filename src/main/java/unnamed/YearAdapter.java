/*
 * RecyclerView adapter that shows one TextView row per year for a MaterialCalendar. It takes the
 * row count from calendar.c.f and works out each row's year from a base value plus the row
 * position. Each row gets a label and content description that depend on whether it is the current
 * year.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.datepicker.MaterialCalendar;

import java.util.Locale;

public final class YearAdapter extends RecyclerView.Adapter {
    public final MaterialCalendar calendar;

    public YearAdapter(MaterialCalendar materialCalendar) {
        this.calendar = materialCalendar;
    }

    @Override
    public final int getItemCount() {
        return this.calendar.c.f;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        YearViewHolder viewHolder = (YearViewHolder) holder;
        // The row's year is the base value plus the position, so with a base of 2000 the row at
        // position 3 shows 2003.
        int yearOffset = this.calendar.c.a.c + position;
        Object[] args = {Integer.valueOf(yearOffset)};
        TextView yearTextView = viewHolder.textView;
        Locale locale = Locale.getDefault();
        String fmt = "";
        yearTextView.setText(String.format(locale, fmt, args));

        // Uses a separate description string when the row's year equals field 1 of
        // CalendarUtils.getTodayCalendar(), then formats the year into the chosen string.
        viewHolder.textView.setContentDescription(String.format(viewHolder.textView.getContext().getString(CalendarUtils.getTodayCalendar().get(1) == yearOffset ? MaterialStringIds.mtrl_picker_navigate_to_current_year_description : MaterialStringIds.mtrl_picker_navigate_to_year_description), Integer.valueOf(yearOffset)));
        ApiCall apiCall = this.calendar.f;
        // Reads currentYearStyle for the current year and yearStyle for every other row, both from
        // calendar.f.
        if (CalendarUtils.getTodayCalendar().get(1) == yearOffset) {
            Object currentStyle = apiCall.currentYearStyle;
        } else {
            Object style = apiCall.yearStyle;
        }
        throw null;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Inflates mtrl_calendar_year without attaching it to the parent, because RecyclerView
        // attaches rows itself. The cast means that layout's root must be a TextView.
        return new YearViewHolder((TextView) LayoutInflater.from(viewGroup.getContext()).inflate(MaterialLayoutIds.mtrl_calendar_year, viewGroup, false));
    }
}
