package com.oblavel.utils;

import android.content.Context;

import com.oblavel.data.ClubDetails;
import com.oblavel.dto.DashboardItems;
import com.oblavel.dto.RememberMe;

import java.util.List;

/**
 * Values kept between screens: the club list of the splash, the logged-in club, the
 * dashboard's rules/offers/notification tiles and the remembered login.
 */
public interface IMessages {

    void saveClubDetails(List<ClubDetails> clubDetails);

    List<ClubDetails> getClubDetails();

    void saveDashBoardView(ClubDetails clubDetails);

    ClubDetails getDashBoardView();

    void saveDashboardDetails(List<DashboardItems> dashboardItems);

    List<DashboardItems> getDashboardDetails();

    void rememberMe(Context context, RememberMe rememberMe);

    RememberMe getRememberMe(Context context);

    boolean isValidPassword(String password);
}
