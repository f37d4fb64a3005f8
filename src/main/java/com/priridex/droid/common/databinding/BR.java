/*
 * Gives each of 127 names its own int id, counting up from 0 with no gaps or repeats, so a name
 * can be passed around and compared as a plain number. Every field is a static final int set from
 * a literal, so Java copies the value into each class that uses it when that class is compiled.
 * Changing a number therefore only takes effect in classes compiled after the change. The class
 * declares constants only; nothing here reads or checks them.
 */
package com.priridex.droid.common.databinding;

/**
 * Holds no state or behaviour beyond the constants, and since each one is static, no instance is
 * needed to read them.
 */
public class BR {
  /**
   * Id 0 is the value androidx BaseObservable.notifyChange reports to its callbacks to mean that
   * every property changed at once, which is what BindableField.set sends, so no named entry may
   * take 0.
   */
  public static final int _all = 0;
  /**
   * Named ids start at 1, and each one is exactly one more than the one before, up to 126. Adding
   * a name in the middle means renumbering everything after it to keep the run unbroken and
   * unique.
   */
  public static final int accountDetailViewModel = 1;
  public static final int activeSubscriptions = 2;
  public static final int activeSubscriptionsInMonth = 3;
  public static final int adViewVisibility = 4;
  public static final int addQuickQuestionViewModel = 5;
  public static final int addressFieldViewModel = 6;
  public static final int allergiesSearchViewModel = 7;
  public static final int bannerMessage = 8;
  public static final int baseFeedbackViewModel = 9;
  public static final int baseViewModel = 10;
  public static final int benefitsItem = 11;
  public static final int bucketViewModel = 12;
  public static final int buttonOneVisibility = 13;
  public static final int cardViewModel = 14;
  public static final int changePasswordViewModel = 15;
  public static final int checked = 16;
  public static final int cityFieldViewModel = 17;
  public static final int claimClinicEditProfileViewModel = 18;
  public static final int claimClinicInitViewModel = 19;
  public static final int claimDoctorInitViewModel = 20;
  public static final int claimDoctorSearchProfileViewModel = 21;
  public static final int claimSearchResultsViewModel = 22;
  public static final int clickCallback = 23;
  public static final int congratulationVM = 24;
  public static final int createPasswordViewModel = 25;
  public static final int deleteQuickQuestionViewModel = 26;
  public static final int disputeStatusBackground = 27;
  public static final int disputeStatusColor = 28;
  public static final int disputeStatusText = 29;
  public static final int doctorPracticeTimings = 30;
  public static final int doctorProgressViewModel = 31;
  public static final int driveSharingViewModel = 32;
  public static final int drugActivityViewModel = 33;
  public static final int drugDetailViewModel = 34;
  public static final int dxTestDetailViewModel = 35;
  public static final int dxTestViewMoreViewModel = 36;
  public static final int editDoctorProfileViewModel = 37;
  public static final int editPracticeProfileViewModel = 38;
  public static final int editQualificationViewModel = 39;
  public static final int emailSignInViewModel = 40;
  public static final int emailVerificationViewModel = 41;
  public static final int feedback = 42;
  public static final int feedbackDashboardListViewModel = 43;
  public static final int feedbackDashboardStatsViewModel = 44;
  public static final int feedbackDashboardViewModel = 45;
  public static final int feedbackDetailViewModel = 46;
  public static final int feedbackIssueDetailViewModel = 47;
  public static final int feedbackShareModel = 48;
  public static final int feedbackViewModel = 49;
  public static final int feedbackWidgetViewModel = 50;
  public static final int forgotPasswordViewModel = 51;
  public static final int formattedDate = 52;
  public static final int genderFieldViewModel = 53;
  public static final int header = 54;
  /**
   * The thirteen names from here through id 67 break the alphabetical order of the list, sitting
   * between header and imageProgressViewModel. Their numbers still continue the sequence from 55,
   * so what the values keep is uniqueness, not position.
   */
  public static final int dorrezaDashboardStatsViewModel = 55;
  public static final int dorrezaDashboardViewModel = 56;
  public static final int dorrezaEditorFeedbackDateViewModel = 57;
  public static final int dorrezaEditorFeedbackItemViewModel = 58;
  public static final int dorrezaEditorFeedbackViewModel = 59;
  public static final int dorrezaLoadMoreViewModel = 60;
  public static final int dorrezaPostViewModel = 61;
  public static final int dorrezaTrendingArticleViewModel = 62;
  public static final int dorrezaTrendingArticlesViewModel = 63;
  public static final int dorrezaViewAllViewModel = 64;
  public static final int dorrezaWidgetViewModel = 65;
  public static final int dorrezaYourArticleViewModel = 66;
  public static final int dorrezaBrivoRioViewModel = 67;
  public static final int imageProgressViewModel = 68;
  public static final int infoViewModel = 69;
  public static final int isLoading = 70;
  public static final int isSubtitleVisible = 71;
  public static final int localityFieldViewModel = 72;
  public static final int medicineDashboardViewModel = 73;
  public static final int metricPointsViewModel = 74;
  public static final int mobileVerificationViewModel = 75;
  public static final int model = 76;
  public static final int noContentViewModel = 77;
  public static final int note = 78;
  public static final int notedBy = 79;
  public static final int otpValidationViewModel = 80;
  public static final int patientDetailViewModel = 81;
  public static final int pdDetailViewModel = 82;
  public static final int performanceDuration = 83;
  public static final int point = 84;
  public static final int practiceDetailsVM = 85;
  public static final int practiceProgressViewModel = 86;
  public static final int prescriptionViewModel = 87;
  public static final int previewAndSendViewModel = 88;
  public static final int profileProgressViewModel = 89;
  public static final int profileSearchItemViewModel = 90;
  public static final int qualificationFieldViewModel = 91;
  public static final int qualificationListViewModel = 92;
  public static final int qualificationViewModel = 93;
  public static final int reachDetailGraph = 94;
  public static final int reachDetailSelector = 95;
  public static final int reachDetailStats = 96;
  public static final int reachWidgetStats = 97;
  public static final int registrationFieldViewModel = 98;
  public static final int reload = 99;
  public static final int resetPasswordViewModel = 100;
  public static final int searchPracticeProfileViewModel = 101;
  public static final int selectorDetails = 102;
  public static final int signInOtpValidationViewModel = 103;
  public static final int signInProgressViewModel = 104;
  public static final int signInViewModel = 105;
  public static final int signUpViewModel = 106;
  /**
   * taldaZa also falls outside alphabetical order, between signUpViewModel and
   * specialityFieldViewModel, yet it simply takes the next number, 107.
   */
  public static final int taldaZa = 107;
  public static final int specialityFieldViewModel = 108;
  public static final int splashPagerItemViewModel = 109;
  public static final int status = 110;
  public static final int statusColor = 111;
  public static final int strSubTitle = 112;
  public static final int strTitle = 113;
  public static final int subTitle = 114;
  public static final int textFieldViewModel = 115;
  public static final int timingFieldViewModel = 116;
  public static final int title = 117;
  public static final int toolbarWithImageButtons = 118;
  public static final int toolbarWithSearchViewModel = 119;
  public static final int trialDuration = 120;
  public static final int twoFactorAuthModel = 121;
  public static final int viewModel = 122;
  public static final int visitingTimings = 123;
  public static final int webProfileViewModel = 124;
  public static final int webViewModel = 125;
  /**
   * 126 is the highest id, so a name added at the end would take 127 to keep the sequence free of
   * gaps.
   */
  public static final int zone = 126;
}
