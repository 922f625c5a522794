/*
 * An adapter entry that wraps either a ScheduleMovieItem as a header or a ScheduleMovieCinemasItem
 * as content, with the constructor choosing mType. The getter for the other kind returns null.
 */
package by.torrivex.kino.content.schedule;

public class ScheduleMovieAdapterItem {
    public static final int HEADER_TYPE = 0;
    public static final int CONTENT_TYPE = 1;

    private Integer mType;
    private ScheduleMovieItem scheduleMovieItem;
    private ScheduleMovieCinemasItem scheduleMovieCinemasItem;

    public ScheduleMovieAdapterItem(ScheduleMovieItem scheduleMovieItem) {
        this.mType = HEADER_TYPE;
        this.scheduleMovieItem = scheduleMovieItem;
    }

    public ScheduleMovieAdapterItem(ScheduleMovieCinemasItem scheduleMovieCinemasItem) {
        this.mType = CONTENT_TYPE;
        this.scheduleMovieCinemasItem = scheduleMovieCinemasItem;
    }

    public Integer getmType() {
        return mType;
    }

    public ScheduleMovieItem getScheduleMovieItem() {
        return scheduleMovieItem;
    }

    public ScheduleMovieCinemasItem getScheduleMovieCinemasItem() {
        return scheduleMovieCinemasItem;
    }

    /**
     * Replaces the content object without changing mType, so calling this on a header item leaves
     * it still reported as HEADER_TYPE.
     */
    public void setScheduleMovieCinemasItem(ScheduleMovieCinemasItem scheduleMovieCinemasItem) {
        this.scheduleMovieCinemasItem = scheduleMovieCinemasItem;
    }
}
