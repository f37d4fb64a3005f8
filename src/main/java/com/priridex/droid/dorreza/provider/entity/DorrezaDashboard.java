package com.priridex.droid.dorreza.provider.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The doctor's health-feed registration and dashboard: article counts by state, performance over
 * the last period, featured (trending) articles, the doctor's published articles and the welcome card.
 */
public class DorrezaDashboard {

    public boolean isDorrezaRegistered;
    public String speciality;
    public StatusCounts statusCounts;
    public PerformanceSummary dorrezaPerformanceSummary;
    public ArrayList<DorrezaPost> featuredArticles;
    public List<DetailPost> publishedPosts;
    public DorrezaWelcomeCard dorrezaWelcomeCard;

    /**
     * Articles by state, and the likes, views and impressions of the published ones.
     */
    public static class StatusCounts {
        public int published;
        public int draft;
        public int likeCount;
        public int viewCount;
        public int totalDoctorImpressionsCount;
    }

    public static class PerformanceSummary {
        public DashboardStats dashboardStats;
    }

    /**
     * Likes, views and impressions over the period that timePeriodText names.
     */
    public static class DashboardStats {
        public int likeCount;
        public int viewCount;
        public int totalDoctorImpressionsCount;
        public String timePeriodText;
    }
}
