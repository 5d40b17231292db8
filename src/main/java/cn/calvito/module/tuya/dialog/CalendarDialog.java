/*
 * Shows a centred calendar dialog in which only days marked through addSchemeDates react to
 * clicks. A click on a marked day reports year, month and day to the listener and closes the
 * dialog. Paging with the arrow buttons or the calendar itself updates curYear and curMonth,
 * rewrites the header and reports the new year and month. Marks build up in schemeDates across
 * addSchemeDates calls until clearSchemeDates empties it.
 */
package cn.calvito.module.tuya.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import cn.calvito.module.tuya.R;
import cn.calvito.v4.commonsdk.utils.ScreenUtils;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CalendarDialog extends Dialog implements CalendarView.OnCalendarInterceptListener ,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener{

    private CalendarView calendarView;
    private int curYear;
    private int curMonth;
    private Context context;
    private OnDateSelectListener dateSelectListener;
    private TextView dateText;
    /**
     * Keyed by Calendar.toString(), so marking the same day twice replaces its entry instead of
     * adding a second one.
     */
    private Map<String, Calendar> schemeDates = new HashMap<>();

    public CalendarDialog(Context context) {
        super(context, R.style.public_customDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_le_calendar, null);
        setContentView(view);
        calendarView = view.findViewById(R.id.calendarView);
        ImageView lastMonth = view.findViewById(R.id.iv_last_month);
        dateText = view.findViewById(R.id.tv_date);
        ImageView nextMonth = view.findViewById(R.id.iv_next_month);

        // Together with the intercept listener set below, which returns true for every day, clicks
        // reach onCalendarInterceptClick instead of toggling a selection, so the multi-select
        // callbacks stay empty.
        calendarView.setSelectMultiMode();

        calendarView.setOnYearChangeListener(this);
        calendarView.setOnMonthChangeListener(this);
        lastMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToPre(true);
            }
        });
        nextMonth.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToNext(true);
            }
        });
        final WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Dialog is 80% of the screen width, e.g. 864 px on a 1080 px screen, with height fitted
        // to content.
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * .8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
        // Seeds the header from the month the view shows on open, since no change callback has
        // fired yet.
        curYear = calendarView.getCurYear();
        curMonth = calendarView.getCurMonth();
        calendarView.setOnCalendarInterceptListener(this);

        calendarView.setOnCalendarMultiSelectListener(new CalendarView.OnCalendarMultiSelectListener() {
            @Override
            public void onCalendarMultiSelect(Calendar calendar, int curSize, int maxSize) {
            }

            @Override
            public void onMultiSelectOutOfSize(Calendar calendar, int maxSize) {

            }

            @Override
            public void onCalendarMultiSelectOutOfRange(Calendar calendar) {

            }
        });
        updateDateText();

    }

    private void updateDateText() {
        // Formats curYear then curMonth, in that order, into the tuya_year_date string resource.
        dateText.setText(String.format(context.getString(R.string.tuya_year_date),
                curYear,
                curMonth));
    }

    @Override
    public boolean onCalendarIntercept(Calendar calendar) {
        return true;
    }

    @Override
    public void onCalendarInterceptClick(Calendar calendar, boolean isClick) {
        // Unmarked days are ignored; with no listener set, even a marked day leaves the dialog
        // open.
        if (calendar.hasScheme()) {
            if (dateSelectListener != null){
                dateSelectListener.onDateSelect(calendar.getYear(),calendar.getMonth(),calendar.getDay());
                dismiss();
            }
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Also reached after the arrow buttons scroll; the report goes through onDateSelect(year,
        // month), which by default forwards to onMonthChanged.
        curYear = year;
        curMonth = month;
        updateDateText();
        if (dateSelectListener != null){
            dateSelectListener.onDateSelect(curYear,curMonth);
        }
    }

    @Override
    public void onYearChange(int year) {
        // Only the year changes here; curMonth keeps its last value in both the header and the
        // report.
        curYear = year;
        updateDateText();
        if (dateSelectListener != null){
            dateSelectListener.onDateSelect(curYear,curMonth);
        }
    }

    public void clearSchemeDates() {
        // Only empties the map; the view keeps its marks until the next addSchemeDates call hands
        // it the new map.
        if (schemeDates != null)
            schemeDates.clear();
    }

    // The bed data screen listens under other names (onMonthChanged, onDateSelected): each hands on.
    public interface OnDateSelectListener {
        /**
         * An implementer that overrides onDateSelect itself replaces this forwarding, so
         * onMonthChanged or onDateSelected is then not called.
         */
        default void onDateSelect(int year, int month) { onMonthChanged(year, month); }
        default void onDateSelect(int year, int month, int day) { onDateSelected(year, month, day); }
        default void onMonthChanged(int year, int month) { }
        default void onDateSelected(int year, int month, int day) { }
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        dateSelectListener = listener;
    }

    /**
     * Each string in dates is parsed as a day of the given year and month, e.g. "5" marks day 5; a
     * non-numeric string throws NumberFormatException and stops the loop part way.
     */
    public void addSchemeDates(int year, int month, List<String> dates) {
        if (schemeDates == null) {
            schemeDates = new HashMap<>();
        }
        for (String item : dates) {
            int day = Integer.parseInt(item);
            int color = context.getResources().getColor(R.color.public_theme_select_text);
            // Two equal Calendar objects are built: one only to produce the key, the other stored
            // as the value.
            schemeDates.put(createSchemeCalendar(year, month, day, color).toString(),
                    createSchemeCalendar(year, month, day, color));
        }
        // Hands the whole accumulated map to the view, so marks from earlier calls stay; an empty
        // dates list still re-sends it.
        calendarView.setSchemeDate(schemeDates);
    }

    private Calendar createSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        // The empty Scheme makes hasScheme() true, which is the test onCalendarInterceptClick uses
        // to accept a click.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }
}
