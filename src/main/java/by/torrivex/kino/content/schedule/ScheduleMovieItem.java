/*
 * Holds a movie's id and name, which ScheduleMovieAdapterItem uses as header content; both fields
 * stay null until the setters run.
 */
package by.torrivex.kino.content.schedule;

public class ScheduleMovieItem {
    private Integer mMovieId;
    private String mMovieName;

    public Integer getmMovieId() {
        return mMovieId;
    }

    public void setmMovieId(Integer mMovieId) {
        this.mMovieId = mMovieId;
    }

    public String getmMovieName() {
        return mMovieName;
    }

    public void setmMovieName(String mMovieName) {
        this.mMovieName = mMovieName;
    }
}
