/*
 * Picks a birth date with three wheels for year, month and day, and returns it with the computed
 * age. The year list runs back 60 years from the current year minus MAX_AGE. Whenever the year or
 * month wheel stops, the shared months and days arrays are rebuilt and rebound. For the newest
 * year, the months stop at the current month, and the days of that month stop at today. On done,
 * the selected date and age are put in an Intent with result code 4097 before going back.
 */
package app.popup2;

import app.ui.wheel.ArrayWheelAdapter;
import app.ui.wheel.WheelScrollListener;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.activity.stack.BaseFragment;

import com.velrodor.lulupro.R;
import com.velrodor.lulupro.widget.wheelview.WheelView;

import java.util.Calendar;

public class SelectTimeDialog extends BaseFragment {

    /**
     * Starts empty and is filled by updateYears during initWheels, before the day wheel gets its
     * adapter.
     */
    public String[] days = new String[0];
    /**
     * updateMonths replaces these with unpadded strings such as "1", so later dates carry no
     * leading zeros.
     */
    public String[] months = {"01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12"};
    /**
     * Index 0 holds the newest allowed year and the last index the oldest.
     */
    public String[] years;

    public WheelView yearWheel;
    public WheelView dayWheel;
    public WheelView monthWheel;

    public Calendar calendar;
    /**
     * Static and mutable; with 18, the newest selectable year is the current year minus 18.
     */
    public static int MAX_AGE = 18;

    /**
     * A change of year rebuilds months and then days for the first month, and a change of month
     * rebuilds days only; stopping the day wheel changes nothing.
     */
    public WheelScrollListener wheelChangeListener = new WheelScrollListener() {

        @Override
        public void onScrollingFinished(WheelView wheel) {

            String values;
            int curindex;
            if (wheel == yearWheel) {
                curindex = yearWheel.getCurrentItem();
                values = years[curindex];

                updateMonths(Integer.valueOf(values), false);
                monthWheel.setAdapter(new ArrayWheelAdapter<String>(months));
                // The month is reset to the first entry, so the day list is built for "1" and the
                // day resets too.
                monthWheel.setCurrentItem(0);
                curindex = monthWheel.getCurrentItem();
                values = months[curindex];

                updateDays(Integer.valueOf(years[yearWheel.getCurrentItem()]), Integer.valueOf(values), false);

                dayWheel.setAdapter(new ArrayWheelAdapter<String>(days));
                dayWheel.setCurrentItem(0);

            } else if (wheel == monthWheel) {
                curindex = monthWheel.getCurrentItem();
                values = months[curindex];
                curindex = yearWheel.getCurrentItem();
                String year = years[curindex];

                updateDays(Integer.valueOf(year), Integer.valueOf(values), false);

                dayWheel.setAdapter(new ArrayWheelAdapter<String>(days));
                dayWheel.setCurrentItem(0);
            }
        }

        @Override
        public void onScrollingStarted(WheelView wheel) {

        }
    };

    /**
     * The month is 1-based here. Rolling DATE back by one from day 1 wraps within the same month
     * to its last day; February of a non-leap year gives 28.
     */
    public final int getDaysInMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month - 1);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.roll(Calendar.DATE, -1);
        return calendar.get(Calendar.DATE);
    }

    public static SelectTimeDialog newInstance() {
        Bundle args = new Bundle();
        SelectTimeDialog fragment = new SelectTimeDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void loadData() {

    }

    @Override
    public void initData(Bundle arguments) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_child_pop_select_time;
    }

    @Override
    public void initView() {
        findView(R.id.close).setOnClickListener(this);
        findView(R.id.done).setOnClickListener(this);
        initWheels(rootView);
    }

    @Override
    public void onViewClick(View v) {
        final int id = v.getId();
        if (id == R.id.close) {
            if (getActivity() == null) {
                return;
            }
            getActivity().onBackPressed();
        } else if (id == R.id.done) {
            // calendar was captured when the wheels were built, so "now" is the time the dialog
            // opened.
            int nowYear = calendar.get(Calendar.YEAR);
            int nowMonth = calendar.get(Calendar.MONTH) + 1;
            int nowDay = calendar.get(Calendar.DAY_OF_MONTH);

            int year = Integer.valueOf(years[yearWheel.getCurrentItem()]);
            int age = nowYear - year;
            int month = Integer.valueOf(months[monthWheel.getCurrentItem()]);
            int day = Integer.valueOf(days[dayWheel.getCurrentItem()]);
            // Example: today is the 10th of month 5, and the selection is day 1 of month 6 twenty
            // years back. The age starts at 20 and temp is -1, so 19 is returned.
            int temp = nowMonth - month;
            // one year less if this year's birthday has not come yet
            if (temp < 0 || (temp == 0 && (nowDay - day) < 0)) {
                age -= 1;
            }
            // Parts are joined with dots without padding, so month 3 and day 7 give the year
            // followed by ".3.7".
            String date = year + "." + month + "." + day;

            Intent data = new Intent();
            data.putExtra("date", date);
            data.putExtra("age", String.valueOf(age));
            if (getActivity() == null) {
                return;
            }
            getActivity().setResult(4097, data);
            getActivity().onBackPressed();
        }
    }

    /**
     * updateYears must run first, because it also fills months and days, which the month and day
     * adapters below use.
     */
    public final void initWheels(View inflateView) {
        calendar = Calendar.getInstance();
        if (calendar == null) {
            return;
        }

        updateYears(false);

        if (years == null || years.length == 0) {
            return;
        }

        yearWheel = (WheelView) inflateView.findViewById(R.id.wheelview1);
        yearWheel.setAdapter(new ArrayWheelAdapter<String>(years));
        // Only the year wheel is non-cyclic; month and day wrap around.
        yearWheel.setCyclic(false);
        yearWheel.setCurrentItem(0);
        yearWheel.setVisibleItems(5);
        yearWheel.addScrollingListener(wheelChangeListener);

        monthWheel = (WheelView) inflateView.findViewById(R.id.wheelview2);
        monthWheel.setAdapter(new ArrayWheelAdapter<String>(months));
        monthWheel.setCyclic(true);
        monthWheel.setCurrentItem(0);
        monthWheel.setVisibleItems(5);
        monthWheel.addScrollingListener(wheelChangeListener);

        dayWheel = (WheelView) inflateView.findViewById(R.id.wheelview3);
        dayWheel.setAdapter(new ArrayWheelAdapter<String>(days));
        dayWheel.setCyclic(true);
        dayWheel.setCurrentItem(0);
        dayWheel.setVisibleItems(5);
        dayWheel.addScrollingListener(wheelChangeListener);

        // Firing the listener by hand fits the month and day lists to the year at index 0, which
        // for the non-cyclic setup caps months at the current month.
        wheelChangeListener.onScrollingFinished(yearWheel);
    }

    /**
     * The year is compared with the current year minus MAX_AGE; the flag b picks which part of
     * that year's months is kept, and any other year gets all 12.
     */
    public final void updateMonths(int year, boolean b) {
        boolean flag = false;
        int yearNow = calendar.get(Calendar.YEAR) - MAX_AGE;
        int monthNow = calendar.get(Calendar.MONTH);


        if (b) {
            if (year == yearNow) {
                // monthNow is 0-based, so for May (4) this gives 8 entries, "5" to "12".
                int len = 12 - monthNow;
                String[] monthList = new String[len];
                for (int i = 0; i < len; i++) {
                    monthList[i] = (i + 1 + monthNow) + "";
                }
                this.months = monthList;
                flag = true;
            }
        } else {
            if (year == yearNow) {
                // For May (4) this gives "1" to "5".
                int len = monthNow + 1;
                String[] monthList = new String[len];
                for (int i = 0; i < len; i++) {
                    monthList[i] = (i + 1) + "";
                }
                this.months = monthList;
                flag = true;
            }
        }


        if (!flag) {
            String[] monthList = new String[12];
            for (int i = 0; i < 12; i++) {
                monthList[i] = (i + 1) + "";
            }
            this.months = monthList;
        }


    }

    /**
     * Days are limited only when both year and month match the current year minus MAX_AGE and the
     * current month; otherwise the month's full length is used.
     */
    public final void updateDays(int year, int month, boolean b) {
        boolean flag = false;
        int yearNow = calendar.get(Calendar.YEAR) - MAX_AGE;
        int monthNow = calendar.get(Calendar.MONTH) + 1;
        int dayNow = calendar.get(Calendar.DAY_OF_MONTH);

        int maxDay = getDaysInMonth(year, month);

        if (b) {
            if (year == yearNow && month == monthNow) {
                // With 31 days and today the 10th, this gives 22 entries, "10" to "31".
                int len = maxDay - dayNow + 1;
                String[] daysList = new String[len];
                for (int i = 0; i < len; i++) {
                    daysList[i] = (i + dayNow) + "";
                }
                this.days = daysList;
                flag = true;
            }
        } else {
            if (year == yearNow && month == monthNow) {
                // Days run from 1 to today; on the 10th that is "1" to "10".
                String[] daysList = new String[dayNow];
                for (int i = 0; i < dayNow; i++) {
                    daysList[i] = 1 + i + "";
                }
                this.days = daysList;
                flag = true;
            }
        }

        if (!flag) {
            String[] daysList = new String[maxDay];
            for (int i = 0; i < maxDay; i++) {
                daysList[i] = (i + 1) + "";
            }
            this.days = daysList;
        }
    }

    /**
     * Passes the plain current year to updateMonths and updateDays, which compare it with the year
     * minus MAX_AGE. With MAX_AGE above 0, they therefore build the full 12 months and the whole
     * current month of days.
     */
    public final void updateYears(boolean b) {

        String[] yearList;
        int yearNow;
        int monthNow;

        if (b) {
            yearList = new String[2];
            yearNow = calendar.get(Calendar.YEAR);
            monthNow = calendar.get(Calendar.MONTH) + 1;
            updateMonths(yearNow, b);
            updateDays(yearNow, monthNow, true);

            yearList[0] = yearNow + "";
            yearList[1] = (yearNow + 1) + "";
        } else {
            // 60 years, counting back from the current year minus MAX_AGE
            int curIndex = 60;
            yearList = new String[curIndex];
            Calendar forCalendar = Calendar.getInstance();
            for (int i = 0; i < curIndex; i++) {
                // Each pass reads the year and then steps back one, so entries run from the
                // current year minus 18 down to the current year minus 77.
                int year = forCalendar.get(Calendar.YEAR);
                yearList[i] = (year - MAX_AGE) + "";
                forCalendar.add(Calendar.YEAR, -1);
            }

            yearNow = calendar.get(Calendar.YEAR);
            updateMonths(yearNow, b);
            monthNow = calendar.get(Calendar.MONTH) + 1;
            updateDays(yearNow, monthNow, false);
        }
        // years is set last, after months and days have been rebuilt.
        this.years = yearList;
    }
}
