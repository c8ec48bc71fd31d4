/*
 * Keeps one shared holder of lists and records that any caller can read or replace through
 * getInstance. The instance is created when the class initialises, and the private constructor
 * blocks any other, so every caller sees the same public fields. key starts at 0, and every other
 * field starts null.
 */
package com.oblavel.dto;

import java.util.List;

public class DataSource {

    public  List<POSDto> posDtoList;
    public List<POSDto> adminPosDtoList;
    public List<CoachingFeedBack> coachingClassList;
    public AdminFeedBack adminFeedBack;
    public CoachingFeedBack coachingFeedBack;
    public TrainerFeedBack trainerFeedBack;
    public List<ScoreCard> scoreCardList;
    public BillDetails billDetails;
    public POSDto posDto;
    public CoachingClass coachingClass;
    public  SportBooked sportBooked;
    public ScoreCard scoreCard;
    public GolfFeedBack golfFeedBack;
    public GolfFeedBack adminGolfFeedBack;
    public int key = 0;
    public List<MenuSteward> menuStewardList;
    public List<MenuTable> menuTableList;
    public OrderResponse menuResponseList;



    private static final DataSource ourInstance = new DataSource();

    public static DataSource getInstance() {
        return ourInstance;
    }

    private DataSource() {
    }
}
