/*
 * Shows a centred calendar dialog, 80% of the screen wide, where only days marked through
 * addSchemeDates react to clicks. A click on a marked day reports year, month and day but leaves
 * the dialog open, so several days can be picked in turn. Registering a listener reports the
 * visible year and month at once, and each page or year change reports again after updating
 * curYear, curMonth and the header.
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

public class CameraCalendarDialog extends Dialog implements CalendarView.OnCalendarInterceptListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener {

    private CalendarView calendarView;
    private int curYear;
    private int curMonth;
    private Context context;
    private OnDateSelectListener dateSelectListener;
    private TextView dateText;
    /**
     * Null until the first addSchemeDates call creates it; after that marks only accumulate, since
     * nothing here removes them.
     */
    private Map<String, Calendar> schemeDates;

    public CameraCalendarDialog(Context context) {
        super(context, R.style.public_customDialog);
        this.context = context;
        initView();
    }

    private void initView() {
        View view = View.inflate(context, R.layout.dialog_camera_calendar, null);
        setContentView(view);
        calendarView = view.findViewById(R.id.calendarView);
        ImageView lastMonth = view.findViewById(R.id.iv_last_month);
        dateText = view.findViewById(R.id.tv_date);
        ImageView nextMonth = view.findViewById(R.id.iv_next_month);

        // Multi-select mode plus the intercept listener below, which returns true for every day,
        // sends clicks to onCalendarInterceptClick rather than selecting days.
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
        lp.width = (int) (ScreenUtils.getScreenWidth(context) * .8);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
        getWindow().setGravity(Gravity.CENTER);
        // Seeds the header and the first listener report with the month shown when the view opens.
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
        // Unmarked days do nothing; a marked day is reported without dismissing, so closing is
        // left to the caller.
        if (calendar.hasScheme()) {
            if (dateSelectListener != null) {
                dateSelectListener.onDateSelect(calendar.getYear(), calendar.getMonth(), calendar.getDay());
            }
        }
    }

    @Override
    public void onMonthChange(int year, int month) {
        // Fires after the arrow buttons scroll too; year and month are both replaced before the
        // header is redrawn and reported.
        curYear = year;
        curMonth = month;
        updateDateText();
        if (dateSelectListener != null){
            dateSelectListener.onDateSelect(curYear,curMonth);
        }
    }

    @Override
    public void onYearChange(int year) {
        // curMonth is left as it was, so the report pairs the new year with the last known month.
        curYear = year;
        updateDateText();
        if (dateSelectListener != null){
            dateSelectListener.onDateSelect(curYear,curMonth);
        }
    }

    public interface OnDateSelectListener {
        /**
         * Both overloads are abstract, so every listener must handle the month-level and the
         * day-level report.
         */
        void onDateSelect(int year, int month);
        void onDateSelect(int year, int month, int day);
    }

    public void setOnDateSelectListener(OnDateSelectListener listener) {
        dateSelectListener = listener;
        // The listener learns the visible year and month without waiting for a page change;
        // passing null just clears it.
        if (dateSelectListener != null){
            dateSelectListener.onDateSelect(curYear,curMonth);
        }
    }

    public void addSchemeDates(int year, int month, List<String> dates) {
        if (schemeDates == null) {
            schemeDates = new HashMap<>();
        }
        for (String item : dates) {
            // Each entry is parsed as a day number, e.g. "12" marks day 12; a non-numeric entry
            // throws NumberFormatException midway through the list.
            int day = Integer.parseInt(item);
            int color = context.getResources().getColor(R.color.public_theme_select_text);
            // Keyed by Calendar.toString(), so a repeated day overwrites its entry; the first of
            // the two equal objects only supplies the key.
            schemeDates.put(createSchemeCalendar(year, month, day, color).toString(),
                    createSchemeCalendar(year, month, day, color));
        }
        // The view receives the full accumulated map each time, including days from earlier calls.
        calendarView.setSchemeDate(schemeDates);
    }

    private Calendar createSchemeCalendar(int year, int month, int day, int color) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(color);
        // An empty Scheme is enough for hasScheme() to be true in onCalendarInterceptClick.
        calendar.addScheme(new Calendar.Scheme());
        return calendar;
    }
}
