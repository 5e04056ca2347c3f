/*
 * A single Calendar carries the choice through both steps. It starts at construction time, or at
 * the date passed to setDate, and the date step writes the year, month and day into it. The time
 * dialog then opens at its hour and minute and writes those back. Call set24HourFormat and setDate
 * before showDialog, because each dialog reads them only when it is built. The calendar is never
 * reset, so reusing one picker starts from the last selection.
 */
package com.valtano.addtextandtimestampongalleryphotos.utilitis;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.TimePicker;

import java.text.DateFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Custom date and time chooser: the platform date dialog, then the time dialog. Setting the time
 * reports the whole choice to the listener; cancelling either dialog reports onCancel.
 */
public class DateTimePicker {

    /**
     * monthNumber is the zero-based Calendar.MONTH (March gives 2), and sec is always 0 because
     * the time step clears the seconds.
     */
    public interface ICustomDateTimeListener {
        void onSet(Dialog dialog, Calendar calendarSelected, Date dateSelected, int year,
                   String monthFullName, String monthShortName, int monthNumber, int date,
                   String weekDayFullName, String weekDayShortName, int hour24, int hour12,
                   int min, int sec, String AM_PM);

        void onCancel();
    }

    private final Activity activity;
    private final ICustomDateTimeListener listener;
    /**
     * Shared by both dialogs and by report; it holds the default time zone's current time until a
     * dialog or setDate changes it.
     */
    private final Calendar calendar = Calendar.getInstance();
    private boolean is24HourView;
    /**
     * Kept in a field so the time-set callback can hand this same dialog to report.
     */
    private TimePickerDialog timePickerDialog;

    /**
     * One listener serves both dialogs. A cancel in the date step means the time dialog never
     * opens, and no onSet follows either cancel.
     */
    private final DialogInterface.OnCancelListener cancelListener = new DialogInterface.OnCancelListener() {
        @Override
        public void onCancel(DialogInterface dialog) {
            listener.onCancel();
        }
    };

    public DateTimePicker(Activity activity, ICustomDateTimeListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    public void set24HourFormat(boolean is24HourFormat) {
        this.is24HourView = is24HourFormat;
    }

    public void setDate(Date date) {
        // A null date leaves the calendar as it was, so the dialog opens at the previous value.
        if (date != null) {
            calendar.setTime(date);
        }
    }

    public void showDialog() {
        DatePickerDialog datePickerDialog = new DatePickerDialog(activity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker months are zero-based like Calendar, so they pass straight through;
                // the hour and minute stay as they were, so the time dialog opens at the earlier
                // time.
                calendar.set(year, month, dayOfMonth);
                showTimeDialog();
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.setOnCancelListener(cancelListener);
        datePickerDialog.show();
    }

    private void showTimeDialog() {
        timePickerDialog = new TimePickerDialog(activity, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
                calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
                calendar.set(Calendar.MINUTE, minute);
                // Seconds and milliseconds are zeroed so the reported Date falls exactly on the
                // chosen minute.
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);
                report(timePickerDialog);
            }
        }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), is24HourView);
        timePickerDialog.setOnCancelListener(cancelListener);
        timePickerDialog.show();
    }

    private void report(Dialog dialog) {
        Locale locale = Locale.getDefault();
        Date date = calendar.getTime();
        int hour24 = calendar.get(Calendar.HOUR_OF_DAY);
        // Calendar.HOUR runs 0 to 11, so 0 becomes 12: 00:30 gives hour12 12 with AM_PM 0, and
        // 13:05 gives 1 with AM_PM 1.
        int hour12 = calendar.get(Calendar.HOUR) == 0 ? 12 : calendar.get(Calendar.HOUR);
        String amPm = new DateFormatSymbols(locale).getAmPmStrings()[calendar.get(Calendar.AM_PM)];
        // The listener gets a clone, so changing it does not move the picker's own calendar; the
        // names come from the default locale.
        listener.onSet(dialog, (Calendar) calendar.clone(), date, calendar.get(Calendar.YEAR),
                new SimpleDateFormat("MMMM", locale).format(date),
                new SimpleDateFormat("MMM", locale).format(date),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                new SimpleDateFormat("EEEE", locale).format(date),
                new SimpleDateFormat("EEE", locale).format(date),
                hour24, hour12, calendar.get(Calendar.MINUTE), calendar.get(Calendar.SECOND), amPm);
    }
}
