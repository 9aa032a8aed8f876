/*
 * Converts track durations between millisecond counts and zero-padded minute:second text.
 */
package com.dorrozo.llibrary.base;

public class randomjunk {


    public static long getPlayerDurationMilli(String trackDuration)
	{
		// Expects "MM:SS": "03:25" gives 3 minutes and 25 seconds, returning 3*60000 + 25*1000 =
		// 205000.
		long seconds = Integer.parseInt(trackDuration.substring(3));
		long minutes = Integer.parseInt(trackDuration.substring(0, 2));
		
		return (minutes*60*1000) + (seconds*1000);
	}
	
	public static String getPlayerDuration(int trackDuration)
	{

    	// Fractions of a second are dropped: 205000 ms is 205 s, which gives 25 seconds here and 3
    	// minutes below, formatted as "03:25".
    	int timeSec0 = (int) (((trackDuration*0.001) % 60));
    	String timeSec1 = "";
    	if (timeSec0<10){ timeSec1 = "0"; }
    	int timeMin0 = (int)(trackDuration*0.001) / 60;
    	String timeMin1 = "";
    	if (timeMin0<10){ timeMin1 = "0"; }
		
		return (timeMin1 + timeMin0 + ":" + timeSec1 + timeSec0);
	}
	
	public static int getPlayerDuration1(int trackDuration)
	{

    	int timeSec0 = (int) (((trackDuration*0.001) % 60));
    	int timeMin0 = (int)(trackDuration*0.001) / 60;
    	int hrs = timeSec0 + timeMin0 + 0 + 0;
		
		return (hrs + 0);
	}
}
