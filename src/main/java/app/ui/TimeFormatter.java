/*
 * Turns milliseconds into m:ss text, with an unpadded hours part when there is at least one hour.
 */
package app.ui;

public class TimeFormatter {
    public String formatDuration(long totalTime) {
        // For example, 3,725,000 ms gives hours 1 and a remainder of 125,000, which gives minutes
        // 2 and seconds 5, so the result is 1:02:05; 65,000 ms gives 01:05.
        int hours = (int)(totalTime/ (1000*60*60));
        long diff = totalTime % (1000*60*60);
        int minutes = (int)diff / (1000 * 60);
        diff = diff % (1000 * 60);
        int seconds = (int)(diff / 1000);
        String timeLapsed = "";
        if(hours > 0) {timeLapsed = hours + ":";}
        String seconds_s = "";
        if(seconds < 10) {seconds_s = "0" + seconds;} else {seconds_s = seconds + "";}
        if(minutes < 10) {
            timeLapsed = timeLapsed + "0" + minutes + ":" + seconds_s;
        }
        else {
            timeLapsed = timeLapsed + minutes + ":" + seconds_s;
        }
        return timeLapsed;
    }
}
