/*
 * Declares one public int constant per style name, all in a final class with no methods. Every
 * value shares the upper bits 0x7f13 and differs only in the low 16 bits, which run from 0x0001 to
 * 0x044a with gaps. Declaration order does not follow numeric order, so a neighbour's value is no
 * guide to an entry's own. All but two fields are compile-time constants, which Java copies into
 * every class that reads them, so a changed value reaches callers only once they are recompiled.
 * The other two are blank finals set in the static block at the end, so they are read at run time
 * and cannot be switch case labels.
 */
package app.common.ui;

/**
 * Style resource ids.
 */
public final class StyleRes {

  /**
   * Nothing ties a name to its number except its own line, so a mistyped value, or two names given
   * the same value, still compiles. Here the numbers climb by one, from 0x7f130001 through
   * 0x7f130006 on the next five lines.
   */
  public static final int AlertDialog_AppCompat = 0x7f130001;
  public static final int AlertDialog_AppCompat_Light = 0x7f130002;
  public static final int AndroidThemeColorAccentYellow = 0x7f130003;
  public static final int Animation_AppCompat_Dialog = 0x7f130004;
  public static final int Animation_AppCompat_DropDownUp = 0x7f130005;
  public static final int Animation_AppCompat_Tooltip = 0x7f130006;
  /**
   * Numbering skips here: 0x7f130006 on the line above is followed by 0x7f130009, so no field in
   * this class holds 0x7f130007 or 0x7f130008.
   */
  public static final int Animation_Design_BottomSheetDialog = 0x7f130009;
  public static final int Animation_MaterialComponents_BottomSheetDialog = 0x7f13000a;
  public static final int AppModalStyle = 0x7f13000b;
  /**
   * The AppTheme entries start at 0x7f13000c and end at 0x7f1300e1 on AppTheme_Transparent. In
   * between they mostly rise by one per line, apart from the gaps and the TextInput and
   * Body_Dialog entries marked below.
   */
  public static final int AppTheme = 0x7f13000c;
  public static final int AppTheme_AppBarOverlay = 0x7f13000d;
  public static final int AppTheme_Button = 0x7f13000e;
  public static final int AppTheme_Button_BorderDark = 0x7f13000f;
  public static final int AppTheme_Button_Fab = 0x7f130010;
  public static final int AppTheme_Button_Flat = 0x7f130011;
  public static final int AppTheme_Button_Flat_Border = 0x7f130012;
  public static final int AppTheme_Button_Flat_Dense = 0x7f130013;
  public static final int AppTheme_Button_Flat_Dense_Left = 0x7f130014;
  /**
   * Skips one value: Dense_Left above is 0x7f130014 and this is 0x7f130016, so no field here holds
   * 0x7f130015.
   */
  public static final int AppTheme_Button_Flat_Dense_Right = 0x7f130016;
  public static final int AppTheme_Button_Flat_Dialog = 0x7f130017;
  public static final int AppTheme_Button_Flat_Dialog_Horizontal = 0x7f130018;
  public static final int AppTheme_Button_Flat_Dialog_Vertical = 0x7f130019;
  public static final int AppTheme_Button_Flat_Full = 0x7f13001a;
  public static final int AppTheme_Button_Flat_Left = 0x7f13001b;
  public static final int AppTheme_Button_Flat_Right = 0x7f13001c;
  public static final int AppTheme_Button_Flat_Toolbar = 0x7f13001d;
  public static final int AppTheme_Button_List = 0x7f13001e;
  public static final int AppTheme_Button_Raised = 0x7f13001f;
  public static final int AppTheme_Button_Raised_Card = 0x7f130020;
  public static final int AppTheme_Button_Raised_Dense = 0x7f130021;
  public static final int AppTheme_Button_Raised_Full = 0x7f130022;
  public static final int AppTheme_Button_Raised_White = 0x7f130023;
  public static final int AppTheme_Button_Raised_White_Dense = 0x7f130024;
  public static final int AppTheme_Button_Segmented = 0x7f130025;
  public static final int AppTheme_Button_Segmented_Center = 0x7f130026;
  public static final int AppTheme_Button_Segmented_Left = 0x7f130027;
  public static final int AppTheme_Button_Segmented_Left_Regular = 0x7f130028;
  public static final int AppTheme_Button_Segmented_Right = 0x7f130029;
  public static final int AppTheme_Button_Segmented_Right_Regular = 0x7f13002a;
  /**
   * Skips 0x7f13002b: the Segmented run above ends at 0x7f13002a on Segmented_Right_Regular.
   */
  public static final int AppTheme_CardView = 0x7f13002c;
  public static final int AppTheme_CardView_Full = 0x7f13002d;
  /**
   * Skips two values, 0x7f13002e and 0x7f13002f, after CardView_Full at 0x7f13002d.
   */
  public static final int AppTheme_CheckedTextView = 0x7f130030;
  public static final int AppTheme_CheckedTextView_Dialog = 0x7f130031;
  public static final int AppTheme_CheckedTextView_Horizontal = 0x7f130032;
  public static final int AppTheme_CheckedTextView_Horizontal_Aligned = 0x7f130033;
  public static final int AppTheme_CheckedTextView_Horizontal_Child1 = 0x7f130034;
  public static final int AppTheme_CheckedTextView_RadioButton = 0x7f130035;
  /**
   * Skips 0x7f130036; the CheckedTextView run above ends at 0x7f130035 on the RadioButton line.
   */
  public static final int AppTheme_Chip = 0x7f130037;
  public static final int AppTheme_Chip_RemovableChip = 0x7f130038;
  /**
   * From AppTheme_Dialog at 0x7f130039, the numbers climb by one on every line through
   * AppTheme_ImageView at 0x7f130057. That is 31 lines for 31 values.
   */
  public static final int AppTheme_Dialog = 0x7f130039;
  public static final int AppTheme_Dialog_Alert = 0x7f13003a;
  public static final int AppTheme_Dialog_Alert_RoundedCorner = 0x7f13003b;
  public static final int AppTheme_Dialog_Alert_TextInputLayout = 0x7f13003c;
  public static final int AppTheme_Dialog_ButtonBar = 0x7f13003d;
  public static final int AppTheme_Dialog_ButtonBar_Vertical = 0x7f13003e;
  public static final int AppTheme_Dialog_Tooltip = 0x7f13003f;
  public static final int AppTheme_Dialog_Tooltip_Message = 0x7f130040;
  public static final int AppTheme_Divider = 0x7f130041;
  public static final int AppTheme_Divider_Horizontal = 0x7f130042;
  public static final int AppTheme_Divider_Horizontal_Dark = 0x7f130043;
  public static final int AppTheme_Divider_Vertical = 0x7f130044;
  public static final int AppTheme_EditText = 0x7f130045;
  public static final int AppTheme_EditText_MultiLine = 0x7f130046;
  public static final int AppTheme_EditText_Rectangular = 0x7f130047;
  public static final int AppTheme_EditText_Rectangular_InputField = 0x7f130048;
  public static final int AppTheme_EditText_Rectangular_Light = 0x7f130049;
  public static final int AppTheme_EditText_Single_Line = 0x7f13004a;
  public static final int AppTheme_EditText_Single_Line_Disabled = 0x7f13004b;
  public static final int AppTheme_EditText_Single_Transparent = 0x7f13004c;
  public static final int AppTheme_EditText_Single_Transparent_Disabled = 0x7f13004d;
  public static final int AppTheme_EditText_ToolbarSearch = 0x7f13004e;
  public static final int AppTheme_GridItem = 0x7f13004f;
  public static final int AppTheme_GridItem_Home = 0x7f130050;
  public static final int AppTheme_HorizontalChipsRecyclerView = 0x7f130051;
  public static final int AppTheme_HorizontalPicker = 0x7f130052;
  public static final int AppTheme_ImageButton = 0x7f130053;
  public static final int AppTheme_ImageButton_Dense = 0x7f130054;
  public static final int AppTheme_ImageButton_Icon = 0x7f130055;
  public static final int AppTheme_ImageButton_Toolbar = 0x7f130056;
  public static final int AppTheme_ImageView = 0x7f130057;
  /**
   * Skips 0x7f130058 after AppTheme_ImageView at 0x7f130057.
   */
  public static final int AppTheme_ImageView_Banner = 0x7f130059;
  public static final int AppTheme_ImageView_Indicator = 0x7f13005a;
  public static final int AppTheme_ImageView_Logo = 0x7f13005b;
  public static final int AppTheme_ImageView_Logo_Toolbar = 0x7f13005c;
  /**
   * Skips 0x7f13005d after ImageView_Logo_Toolbar at 0x7f13005c. From here the numbers run without
   * a break to AppTheme_Text at 0x7f130087.
   */
  public static final int AppTheme_ImageView_Remove = 0x7f13005e;
  public static final int AppTheme_ImageView_Right = 0x7f13005f;
  public static final int AppTheme_ImageView_Small = 0x7f130060;
  /**
   * The AppTheme_ListView entries take 0x7f130061 through 0x7f130073, 19 values on 19 lines, with
   * no gap.
   */
  public static final int AppTheme_ListView = 0x7f130061;
  public static final int AppTheme_ListView_Horizontal = 0x7f130062;
  public static final int AppTheme_ListView_Icon = 0x7f130063;
  public static final int AppTheme_ListView_Icon_Background = 0x7f130064;
  public static final int AppTheme_ListView_Icon_Big = 0x7f130065;
  public static final int AppTheme_ListView_Icon_Big_Left = 0x7f130066;
  public static final int AppTheme_ListView_Icon_Left = 0x7f130067;
  public static final int AppTheme_ListView_Icon_Left_LetterTile = 0x7f130068;
  public static final int AppTheme_ListView_Icon_Small = 0x7f130069;
  public static final int AppTheme_ListView_Icon_Small_Left = 0x7f13006a;
  public static final int AppTheme_ListView_Icon_Small_Right = 0x7f13006b;
  public static final int AppTheme_ListView_Item = 0x7f13006c;
  public static final int AppTheme_ListView_Item_Disabled = 0x7f13006d;
  public static final int AppTheme_ListView_Item_Single_Line = 0x7f13006e;
  public static final int AppTheme_ListView_Item_Single_Line_Dense = 0x7f13006f;
  public static final int AppTheme_ListView_Item_Single_Line_Disabled = 0x7f130070;
  public static final int AppTheme_ListView_Item_Two_Line = 0x7f130071;
  public static final int AppTheme_ListView_Item_Two_Line_Disabled = 0x7f130072;
  public static final int AppTheme_ListView_NotificationIcon = 0x7f130073;
  public static final int AppTheme_MaterialEditTextLayout = 0x7f130074;
  public static final int AppTheme_Messagebar = 0x7f130075;
  public static final int AppTheme_NoActionBar = 0x7f130076;
  public static final int AppTheme_NoActionBar_FullScreen = 0x7f130077;
  public static final int AppTheme_ParentLayout = 0x7f130078;
  public static final int AppTheme_PopupOverlay = 0x7f130079;
  public static final int AppTheme_ProgressBar = 0x7f13007a;
  public static final int AppTheme_ProgressBar_Indeterminate = 0x7f13007b;
  public static final int AppTheme_ProgressBar_Medium = 0x7f13007c;
  public static final int AppTheme_ProgressBar_Small = 0x7f13007d;
  public static final int AppTheme_ProgressDialog = 0x7f13007e;
  public static final int AppTheme_RadioButton = 0x7f13007f;
  public static final int AppTheme_RadioButton_Small = 0x7f130080;
  public static final int AppTheme_RadioButton_TextSelected = 0x7f130081;
  public static final int AppTheme_RadioButton_TextUnSelected = 0x7f130082;
  public static final int AppTheme_SearchView = 0x7f130083;
  public static final int AppTheme_SwitchCompat = 0x7f130084;
  public static final int AppTheme_SwitchCompat_Disabled = 0x7f130085;
  public static final int AppTheme_TabLayout = 0x7f130086;
  /**
   * Holds 0x7f130087. The AppTheme_Text_ family continues from 0x7f130088, but that value is
   * declared further down on AppTheme_Text_Body_Dialog, not on the lines that follow.
   */
  public static final int AppTheme_Text = 0x7f130087;
  /**
   * These five TextInput names are declared between AppTheme_Text and AppTheme_Text_Body_1, yet
   * they carry 0x7f1300d8 to 0x7f1300dc. Those numbers come right after
   * AppTheme_Text_Toolbar_Title (0x7f1300d7) further down, so declaration order and numeric order
   * part ways here.
   */
  public static final int AppTheme_TextInputLayout = 0x7f1300d8;
  public static final int AppTheme_TextInputLayout_Error = 0x7f1300d9;
  public static final int AppTheme_TextInputLayout_First_Child = 0x7f1300da;
  public static final int AppTheme_TextInputLayout_Warning = 0x7f1300db;
  public static final int AppTheme_TextInputOutLineBox = 0x7f1300dc;
  /**
   * Body_1 starts at 0x7f130089, one above AppTheme_Text_Body_Dialog (0x7f130088), which is
   * declared below. From here the Body_1 to Body_3 entries rise by one per line to 0x7f1300a1 on
   * Body_3_Secondary.
   */
  public static final int AppTheme_Text_Body_1 = 0x7f130089;
  public static final int AppTheme_Text_Body_1_Disabled = 0x7f13008a;
  public static final int AppTheme_Text_Body_1_Negative = 0x7f13008b;
  public static final int AppTheme_Text_Body_1_Positive = 0x7f13008c;
  public static final int AppTheme_Text_Body_1_Primary = 0x7f13008d;
  public static final int AppTheme_Text_Body_1_Primary_Inverse = 0x7f13008e;
  public static final int AppTheme_Text_Body_1_Secondary = 0x7f13008f;
  public static final int AppTheme_Text_Body_2 = 0x7f130090;
  public static final int AppTheme_Text_Body_2_Dark = 0x7f130091;
  public static final int AppTheme_Text_Body_2_Disabled = 0x7f130092;
  public static final int AppTheme_Text_Body_2_Negative = 0x7f130093;
  public static final int AppTheme_Text_Body_2_Positive = 0x7f130094;
  public static final int AppTheme_Text_Body_2_Primary = 0x7f130095;
  public static final int AppTheme_Text_Body_2_Primary_Bold = 0x7f130096;
  public static final int AppTheme_Text_Body_2_Primary_Inverse = 0x7f130097;
  public static final int AppTheme_Text_Body_2_Secondary = 0x7f130098;
  public static final int AppTheme_Text_Body_3 = 0x7f130099;
  public static final int AppTheme_Text_Body_3_Bold = 0x7f13009a;
  public static final int AppTheme_Text_Body_3_Disabled = 0x7f13009b;
  public static final int AppTheme_Text_Body_3_Disabled_Inverse = 0x7f13009c;
  public static final int AppTheme_Text_Body_3_Negative = 0x7f13009d;
  public static final int AppTheme_Text_Body_3_Positive = 0x7f13009e;
  public static final int AppTheme_Text_Body_3_Primary = 0x7f13009f;
  public static final int AppTheme_Text_Body_3_Primary_Inverse = 0x7f1300a0;
  public static final int AppTheme_Text_Body_3_Secondary = 0x7f1300a1;
  /**
   * Declared after the Body_3 run but numbered below it: 0x7f130088 is one above AppTheme_Text
   * (0x7f130087) and one below AppTheme_Text_Body_1 (0x7f130089).
   */
  public static final int AppTheme_Text_Body_Dialog = 0x7f130088;
  /**
   * Resumes at 0x7f1300aa after Body_3_Secondary's 0x7f1300a1. No field in this class holds any of
   * the eight values 0x7f1300a2 through 0x7f1300a9.
   */
  public static final int AppTheme_Text_Body_Special = 0x7f1300aa;
  public static final int AppTheme_Text_Body_Special_Primary = 0x7f1300ab;
  public static final int AppTheme_Text_Body_Special_Primary_Inverse = 0x7f1300ac;
  public static final int AppTheme_Text_Branding = 0x7f1300ad;
  /**
   * Skips 0x7f1300ae after Branding at 0x7f1300ad. From here the AppTheme_Text_ entries rise by
   * one to Toolbar_Title at 0x7f1300d7, the value just before the TextInput group's 0x7f1300d8.
   */
  public static final int AppTheme_Text_FlowLayout = 0x7f1300af;
  public static final int AppTheme_Text_FlowLayout_Empty = 0x7f1300b0;
  public static final int AppTheme_Text_FlowLayout_Full = 0x7f1300b1;
  public static final int AppTheme_Text_FlowLayout_Header = 0x7f1300b2;
  public static final int AppTheme_Text_Heading_1 = 0x7f1300b3;
  public static final int AppTheme_Text_Heading_1_BoldDark = 0x7f1300b4;
  public static final int AppTheme_Text_Heading_1_Primary = 0x7f1300b5;
  public static final int AppTheme_Text_Heading_1_Primary_Home = 0x7f1300b6;
  public static final int AppTheme_Text_Heading_1_Primary_Inverse = 0x7f1300b7;
  public static final int AppTheme_Text_Heading_1_Secondary = 0x7f1300b8;
  public static final int AppTheme_Text_Headline = 0x7f1300b9;
  public static final int AppTheme_Text_Headline_Bold = 0x7f1300ba;
  public static final int AppTheme_Text_Headline_Bold_Primary = 0x7f1300bb;
  public static final int AppTheme_Text_Headline_Bold_Primary_Inverse = 0x7f1300bc;
  public static final int AppTheme_Text_Headline_Negative = 0x7f1300bd;
  public static final int AppTheme_Text_Headline_Positive = 0x7f1300be;
  public static final int AppTheme_Text_Headline_Primary = 0x7f1300bf;
  public static final int AppTheme_Text_Headline_Primary_Inverse = 0x7f1300c0;
  public static final int AppTheme_Text_Headline_Secondary = 0x7f1300c1;
  public static final int AppTheme_Text_Hint = 0x7f1300c2;
  public static final int AppTheme_Text_Info = 0x7f1300c3;
  public static final int AppTheme_Text_Label = 0x7f1300c4;
  public static final int AppTheme_Text_Label_Primary = 0x7f1300c5;
  public static final int AppTheme_Text_Label_Secondary = 0x7f1300c6;
  public static final int AppTheme_Text_Label_Small = 0x7f1300c7;
  public static final int AppTheme_Text_Label_Small_Primary_Inverse = 0x7f1300c8;
  public static final int AppTheme_Text_Label_Small_Secondary = 0x7f1300c9;
  public static final int AppTheme_Text_Legend = 0x7f1300ca;
  public static final int AppTheme_Text_Legend_AccentTint = 0x7f1300cb;
  public static final int AppTheme_Text_Legend_Negative = 0x7f1300cc;
  public static final int AppTheme_Text_Legend_Negative_SolidTint = 0x7f1300cd;
  public static final int AppTheme_Text_Legend_Positive = 0x7f1300ce;
  public static final int AppTheme_Text_Legend_Positive_SolidTint = 0x7f1300cf;
  public static final int AppTheme_Text_Legend_Steel = 0x7f1300d0;
  public static final int AppTheme_Text_Solid_Subtitle_Gray = 0x7f1300d1;
  public static final int AppTheme_Text_Subtitle_Dialog = 0x7f1300d2;
  public static final int AppTheme_Text_Tab = 0x7f1300d3;
  public static final int AppTheme_Text_Title_Checked = 0x7f1300d4;
  public static final int AppTheme_Text_Title_Dialog = 0x7f1300d5;
  public static final int AppTheme_Text_Toolbar_SubTitle = 0x7f1300d6;
  public static final int AppTheme_Text_Toolbar_Title = 0x7f1300d7;
  /**
   * Toolbar resumes at 0x7f1300df, after the TextInput group's last value 0x7f1300dc, so no field
   * here holds 0x7f1300dd or 0x7f1300de.
   */
  public static final int AppTheme_Toolbar = 0x7f1300df;
  public static final int AppTheme_Toolbar_Transparent = 0x7f1300e0;
  public static final int AppTheme_Transparent = 0x7f1300e1;
  /**
   * The Base_ entries begin at 0x7f1300e6. No field holds 0x7f1300e2 through 0x7f1300e5, the
   * values between AppTheme_Transparent and here.
   */
  public static final int Base_AlertDialog_AppCompat = 0x7f1300e6;
  public static final int Base_AlertDialog_AppCompat_Light = 0x7f1300e7;
  public static final int Base_Animation_AppCompat_Dialog = 0x7f1300e8;
  public static final int Base_Animation_AppCompat_DropDownUp = 0x7f1300e9;
  public static final int Base_Animation_AppCompat_Tooltip = 0x7f1300ea;
  public static final int Base_AppTheme = 0x7f1300eb;
  /**
   * Out of sequence: this line sits among values in the 0x7f1300e6 to 0x7f1300ec range but holds
   * 0x7f1301c3. That is one above Base_Widget_MaterialComponents_TextView (0x7f1301c2), far below.
   * Base_CardView on the next line takes 0x7f1300ec, right after Base_AppTheme's 0x7f1300eb.
   */
  public static final int Base_AppTheme_Text = 0x7f1301c3;
  public static final int Base_CardView = 0x7f1300ec;
  public static final int Base_DialogWindowTitle_AppCompat = 0x7f1300ed;
  public static final int Base_DialogWindowTitleBackground_AppCompat = 0x7f1300ee;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f1300ef;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f1300f0;
  public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f1300f1;
  /**
   * Base_TextAppearance_ entries run without a break from 0x7f1300f2 here to 0x7f130125 on the
   * Widget_AppCompat_Toolbar_Title line.
   */
  public static final int Base_TextAppearance_AppCompat = 0x7f1300f2;
  public static final int Base_TextAppearance_AppCompat_Body1 = 0x7f1300f3;
  public static final int Base_TextAppearance_AppCompat_Body2 = 0x7f1300f4;
  public static final int Base_TextAppearance_AppCompat_Button = 0x7f1300f5;
  public static final int Base_TextAppearance_AppCompat_Caption = 0x7f1300f6;
  public static final int Base_TextAppearance_AppCompat_Display1 = 0x7f1300f7;
  public static final int Base_TextAppearance_AppCompat_Display2 = 0x7f1300f8;
  public static final int Base_TextAppearance_AppCompat_Display3 = 0x7f1300f9;
  public static final int Base_TextAppearance_AppCompat_Display4 = 0x7f1300fa;
  public static final int Base_TextAppearance_AppCompat_Headline = 0x7f1300fb;
  public static final int Base_TextAppearance_AppCompat_Inverse = 0x7f1300fc;
  public static final int Base_TextAppearance_AppCompat_Large = 0x7f1300fd;
  public static final int Base_TextAppearance_AppCompat_Large_Inverse = 0x7f1300fe;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f1300ff;
  public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f130100;
  public static final int Base_TextAppearance_AppCompat_Medium = 0x7f130101;
  public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 0x7f130102;
  public static final int Base_TextAppearance_AppCompat_Menu = 0x7f130103;
  public static final int Base_TextAppearance_AppCompat_SearchResult = 0x7f130104;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f130105;
  public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 0x7f130106;
  public static final int Base_TextAppearance_AppCompat_Small = 0x7f130107;
  public static final int Base_TextAppearance_AppCompat_Small_Inverse = 0x7f130108;
  public static final int Base_TextAppearance_AppCompat_Subhead = 0x7f130109;
  public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 0x7f13010a;
  public static final int Base_TextAppearance_AppCompat_Title = 0x7f13010b;
  public static final int Base_TextAppearance_AppCompat_Title_Inverse = 0x7f13010c;
  public static final int Base_TextAppearance_AppCompat_Tooltip = 0x7f13010d;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f13010e;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f13010f;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f130110;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f130111;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130112;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130113;
  public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f130114;
  public static final int Base_TextAppearance_AppCompat_Widget_Button = 0x7f130115;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130116;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 0x7f130117;
  public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130118;
  public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130119;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f13011a;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f13011b;
  public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f13011c;
  public static final int Base_TextAppearance_AppCompat_Widget_Switch = 0x7f13011d;
  public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f13011e;
  public static final int Base_TextAppearance_MaterialComponents_Badge = 0x7f13011f;
  public static final int Base_TextAppearance_MaterialComponents_Button = 0x7f130120;
  public static final int Base_TextAppearance_MaterialComponents_Headline6 = 0x7f130121;
  public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 0x7f130122;
  public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f130123;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f130124;
  public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f130125;
  /**
   * Declared before the Base_Theme_ entries but numbered after them: this run takes 0x7f130147 to
   * 0x7f130152. Base_Theme_AppCompat below starts at 0x7f130126 and that run ends at 0x7f130146,
   * so in numeric order the two runs join with no gap.
   */
  public static final int Base_ThemeOverlay_AppCompat = 0x7f130147;
  public static final int Base_ThemeOverlay_AppCompat_ActionBar = 0x7f130148;
  public static final int Base_ThemeOverlay_AppCompat_Dark = 0x7f130149;
  public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f13014a;
  public static final int Base_ThemeOverlay_AppCompat_Dialog = 0x7f13014b;
  public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 0x7f13014c;
  public static final int Base_ThemeOverlay_AppCompat_Light = 0x7f13014d;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 0x7f13014e;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f13014f;
  public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f130150;
  public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f130151;
  public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130152;
  /**
   * Base_Theme_ entries run from 0x7f130126, right after
   * Base_TextAppearance_Widget_AppCompat_Toolbar_Title at 0x7f130125, to 0x7f130146 on the
   * Light_DialogWhenLarge line.
   */
  public static final int Base_Theme_AppCompat = 0x7f130126;
  public static final int Base_Theme_AppCompat_CompactMenu = 0x7f130127;
  public static final int Base_Theme_AppCompat_Dialog = 0x7f130128;
  public static final int Base_Theme_AppCompat_Dialog_Alert = 0x7f130129;
  public static final int Base_Theme_AppCompat_Dialog_FixedSize = 0x7f13012a;
  public static final int Base_Theme_AppCompat_Dialog_MinWidth = 0x7f13012b;
  public static final int Base_Theme_AppCompat_DialogWhenLarge = 0x7f13012c;
  public static final int Base_Theme_AppCompat_Light = 0x7f13012d;
  public static final int Base_Theme_AppCompat_Light_DarkActionBar = 0x7f13012e;
  public static final int Base_Theme_AppCompat_Light_Dialog = 0x7f13012f;
  public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 0x7f130130;
  public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 0x7f130131;
  public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 0x7f130132;
  public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 0x7f130133;
  public static final int Base_Theme_MaterialComponents = 0x7f130134;
  public static final int Base_Theme_MaterialComponents_Bridge = 0x7f130135;
  public static final int Base_Theme_MaterialComponents_CompactMenu = 0x7f130136;
  public static final int Base_Theme_MaterialComponents_Dialog = 0x7f130137;
  public static final int Base_Theme_MaterialComponents_Dialog_Alert = 0x7f130138;
  public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 0x7f130139;
  public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 0x7f13013a;
  public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 0x7f13013b;
  public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 0x7f13013c;
  public static final int Base_Theme_MaterialComponents_Light = 0x7f13013d;
  public static final int Base_Theme_MaterialComponents_Light_Bridge = 0x7f13013e;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar = 0x7f13013f;
  public static final int Base_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130140;
  public static final int Base_Theme_MaterialComponents_Light_Dialog = 0x7f130141;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Alert = 0x7f130142;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f130143;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f130144;
  public static final int Base_Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f130145;
  public static final int Base_Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f130146;
  /**
   * The same reversal as above: the V14 ThemeOverlay lines take 0x7f13015c to 0x7f13015f. The V14
   * Theme lines below hold the lower values 0x7f130153 to 0x7f13015b, continuing from
   * Base_ThemeOverlay's last value 0x7f130152.
   */
  public static final int Base_V14_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f13015c;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog = 0x7f13015d;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f13015e;
  public static final int Base_V14_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f13015f;
  public static final int Base_V14_Theme_MaterialComponents = 0x7f130153;
  public static final int Base_V14_Theme_MaterialComponents_Bridge = 0x7f130154;
  public static final int Base_V14_Theme_MaterialComponents_Dialog = 0x7f130155;
  public static final int Base_V14_Theme_MaterialComponents_Dialog_Bridge = 0x7f130156;
  public static final int Base_V14_Theme_MaterialComponents_Light = 0x7f130157;
  public static final int Base_V14_Theme_MaterialComponents_Light_Bridge = 0x7f130158;
  public static final int Base_V14_Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130159;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog = 0x7f13015a;
  public static final int Base_V14_Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f13015b;
  /**
   * V21 repeats the pattern: these two ThemeOverlay lines hold 0x7f130168 and 0x7f130169. The V21
   * Theme lines below sit at 0x7f130160 to 0x7f130167, following the V14 ThemeOverlay run that
   * ends at 0x7f13015f.
   */
  public static final int Base_V21_ThemeOverlay_AppCompat_Dialog = 0x7f130168;
  public static final int Base_V21_ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f130169;
  public static final int Base_V21_Theme_AppCompat = 0x7f130160;
  public static final int Base_V21_Theme_AppCompat_Dialog = 0x7f130161;
  public static final int Base_V21_Theme_AppCompat_Light = 0x7f130162;
  public static final int Base_V21_Theme_AppCompat_Light_Dialog = 0x7f130163;
  public static final int Base_V21_Theme_MaterialComponents = 0x7f130164;
  public static final int Base_V21_Theme_MaterialComponents_Dialog = 0x7f130165;
  public static final int Base_V21_Theme_MaterialComponents_Light = 0x7f130166;
  public static final int Base_V21_Theme_MaterialComponents_Light_Dialog = 0x7f130167;
  /**
   * V22 through V28 rise by one per line, from 0x7f13016a to 0x7f130172, continuing from the V21
   * ThemeOverlay value 0x7f130169.
   */
  public static final int Base_V22_Theme_AppCompat = 0x7f13016a;
  public static final int Base_V22_Theme_AppCompat_Light = 0x7f13016b;
  public static final int Base_V23_Theme_AppCompat = 0x7f13016c;
  public static final int Base_V23_Theme_AppCompat_Light = 0x7f13016d;
  public static final int Base_V26_Theme_AppCompat = 0x7f13016e;
  public static final int Base_V26_Theme_AppCompat_Light = 0x7f13016f;
  public static final int Base_V26_Widget_AppCompat_Toolbar = 0x7f130170;
  public static final int Base_V28_Theme_AppCompat = 0x7f130171;
  public static final int Base_V28_Theme_AppCompat_Light = 0x7f130172;
  /**
   * Again out of line order: the V7 ThemeOverlay entry is 0x7f130177, after the four V7 Theme
   * entries below (0x7f130173 to 0x7f130176). The V7 Widget entries then carry on at 0x7f130178.
   */
  public static final int Base_V7_ThemeOverlay_AppCompat_Dialog = 0x7f130177;
  public static final int Base_V7_Theme_AppCompat = 0x7f130173;
  public static final int Base_V7_Theme_AppCompat_Dialog = 0x7f130174;
  public static final int Base_V7_Theme_AppCompat_Light = 0x7f130175;
  public static final int Base_V7_Theme_AppCompat_Light_Dialog = 0x7f130176;
  public static final int Base_V7_Widget_AppCompat_AutoCompleteTextView = 0x7f130178;
  public static final int Base_V7_Widget_AppCompat_EditText = 0x7f130179;
  public static final int Base_V7_Widget_AppCompat_Toolbar = 0x7f13017a;
  /**
   * Base_Widget_ entries run without a break from 0x7f13017b to 0x7f1301c2. Base_AppTheme_Text,
   * declared far above, takes the next value, 0x7f1301c3.
   */
  public static final int Base_Widget_AppCompat_ActionBar = 0x7f13017b;
  public static final int Base_Widget_AppCompat_ActionBar_Solid = 0x7f13017c;
  public static final int Base_Widget_AppCompat_ActionBar_TabBar = 0x7f13017d;
  public static final int Base_Widget_AppCompat_ActionBar_TabText = 0x7f13017e;
  public static final int Base_Widget_AppCompat_ActionBar_TabView = 0x7f13017f;
  public static final int Base_Widget_AppCompat_ActionButton = 0x7f130180;
  public static final int Base_Widget_AppCompat_ActionButton_CloseMode = 0x7f130181;
  public static final int Base_Widget_AppCompat_ActionButton_Overflow = 0x7f130182;
  public static final int Base_Widget_AppCompat_ActionMode = 0x7f130183;
  public static final int Base_Widget_AppCompat_ActivityChooserView = 0x7f130184;
  public static final int Base_Widget_AppCompat_AutoCompleteTextView = 0x7f130185;
  public static final int Base_Widget_AppCompat_Button = 0x7f130186;
  public static final int Base_Widget_AppCompat_Button_Borderless = 0x7f130187;
  public static final int Base_Widget_AppCompat_Button_Borderless_Colored = 0x7f130188;
  public static final int Base_Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f130189;
  public static final int Base_Widget_AppCompat_Button_Colored = 0x7f13018a;
  public static final int Base_Widget_AppCompat_Button_Small = 0x7f13018b;
  public static final int Base_Widget_AppCompat_ButtonBar = 0x7f13018c;
  public static final int Base_Widget_AppCompat_ButtonBar_AlertDialog = 0x7f13018d;
  public static final int Base_Widget_AppCompat_CompoundButton_CheckBox = 0x7f13018e;
  public static final int Base_Widget_AppCompat_CompoundButton_RadioButton = 0x7f13018f;
  public static final int Base_Widget_AppCompat_CompoundButton_Switch = 0x7f130190;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle = 0x7f130191;
  public static final int Base_Widget_AppCompat_DrawerArrowToggle_Common = 0x7f130192;
  public static final int Base_Widget_AppCompat_DropDownItem_Spinner = 0x7f130193;
  public static final int Base_Widget_AppCompat_EditText = 0x7f130194;
  public static final int Base_Widget_AppCompat_ImageButton = 0x7f130195;
  public static final int Base_Widget_AppCompat_Light_ActionBar = 0x7f130196;
  public static final int Base_Widget_AppCompat_Light_ActionBar_Solid = 0x7f130197;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabBar = 0x7f130198;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText = 0x7f130199;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f13019a;
  public static final int Base_Widget_AppCompat_Light_ActionBar_TabView = 0x7f13019b;
  public static final int Base_Widget_AppCompat_Light_PopupMenu = 0x7f13019c;
  public static final int Base_Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f13019d;
  public static final int Base_Widget_AppCompat_ListMenuView = 0x7f13019e;
  public static final int Base_Widget_AppCompat_ListPopupWindow = 0x7f13019f;
  public static final int Base_Widget_AppCompat_ListView = 0x7f1301a0;
  public static final int Base_Widget_AppCompat_ListView_DropDown = 0x7f1301a1;
  public static final int Base_Widget_AppCompat_ListView_Menu = 0x7f1301a2;
  public static final int Base_Widget_AppCompat_PopupMenu = 0x7f1301a3;
  public static final int Base_Widget_AppCompat_PopupMenu_Overflow = 0x7f1301a4;
  public static final int Base_Widget_AppCompat_PopupWindow = 0x7f1301a5;
  public static final int Base_Widget_AppCompat_ProgressBar = 0x7f1301a6;
  public static final int Base_Widget_AppCompat_ProgressBar_Horizontal = 0x7f1301a7;
  public static final int Base_Widget_AppCompat_RatingBar = 0x7f1301a8;
  public static final int Base_Widget_AppCompat_RatingBar_Indicator = 0x7f1301a9;
  public static final int Base_Widget_AppCompat_RatingBar_Small = 0x7f1301aa;
  public static final int Base_Widget_AppCompat_SearchView = 0x7f1301ab;
  public static final int Base_Widget_AppCompat_SearchView_ActionBar = 0x7f1301ac;
  public static final int Base_Widget_AppCompat_SeekBar = 0x7f1301ad;
  public static final int Base_Widget_AppCompat_SeekBar_Discrete = 0x7f1301ae;
  public static final int Base_Widget_AppCompat_Spinner = 0x7f1301af;
  public static final int Base_Widget_AppCompat_Spinner_Underlined = 0x7f1301b0;
  public static final int Base_Widget_AppCompat_TextView = 0x7f1301b1;
  public static final int Base_Widget_AppCompat_TextView_SpinnerItem = 0x7f1301b2;
  public static final int Base_Widget_AppCompat_Toolbar = 0x7f1301b3;
  public static final int Base_Widget_AppCompat_Toolbar_Button_Navigation = 0x7f1301b4;
  public static final int Base_Widget_Design_TabLayout = 0x7f1301b5;
  public static final int Base_Widget_MaterialComponents_AutoCompleteTextView = 0x7f1301b6;
  public static final int Base_Widget_MaterialComponents_CheckedTextView = 0x7f1301b7;
  public static final int Base_Widget_MaterialComponents_Chip = 0x7f1301b8;
  public static final int Base_Widget_MaterialComponents_MaterialCalendar_NavigationButton = 0x7f1301b9;
  public static final int Base_Widget_MaterialComponents_PopupMenu = 0x7f1301ba;
  public static final int Base_Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1301bb;
  public static final int Base_Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f1301bc;
  public static final int Base_Widget_MaterialComponents_PopupMenu_Overflow = 0x7f1301bd;
  public static final int Base_Widget_MaterialComponents_Slider = 0x7f1301be;
  public static final int Base_Widget_MaterialComponents_Snackbar = 0x7f1301bf;
  public static final int Base_Widget_MaterialComponents_TextInputEditText = 0x7f1301c0;
  public static final int Base_Widget_MaterialComponents_TextInputLayout = 0x7f1301c1;
  public static final int Base_Widget_MaterialComponents_TextView = 0x7f1301c2;
  /**
   * Resumes at 0x7f1301c8, so no field holds 0x7f1301c4 through 0x7f1301c7. The three CardView
   * entries take 0x7f1301c8 to 0x7f1301ca.
   */
  public static final int CardView = 0x7f1301c8;
  public static final int CardView_Dark = 0x7f1301c9;
  public static final int CardView_Light = 0x7f1301ca;
  /**
   * A wider jump: 0x7f1301e4 follows CardView_Light's 0x7f1301ca, and EmptyTheme on the next line
   * skips on to 0x7f1301ed.
   */
  public static final int CursorColorAccent = 0x7f1301e4;
  public static final int EmptyTheme = 0x7f1301ed;
  /**
   * MaterialAlertDialog_ entries take 0x7f130202 to 0x7f13020b without a break.
   */
  public static final int MaterialAlertDialog_MaterialComponents = 0x7f130202;
  public static final int MaterialAlertDialog_MaterialComponents_Body_Text = 0x7f130203;
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Calendar = 0x7f130204;
  public static final int MaterialAlertDialog_MaterialComponents_Picker_Date_Spinner = 0x7f130205;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon = 0x7f130206;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Icon_CenterStacked = 0x7f130207;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel = 0x7f130208;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Panel_CenterStacked = 0x7f130209;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text = 0x7f13020a;
  public static final int MaterialAlertDialog_MaterialComponents_Title_Text_CenterStacked = 0x7f13020b;
  /**
   * Platform_ entries take 0x7f130212 to 0x7f13021f without a break. No field holds 0x7f130220 to
   * 0x7f130222, the values before RoundedCornerBottomSheet.
   */
  public static final int Platform_AppCompat = 0x7f130212;
  public static final int Platform_AppCompat_Light = 0x7f130213;
  public static final int Platform_MaterialComponents = 0x7f130214;
  public static final int Platform_MaterialComponents_Dialog = 0x7f130215;
  public static final int Platform_MaterialComponents_Light = 0x7f130216;
  public static final int Platform_MaterialComponents_Light_Dialog = 0x7f130217;
  public static final int Platform_ThemeOverlay_AppCompat = 0x7f130218;
  public static final int Platform_ThemeOverlay_AppCompat_Dark = 0x7f130219;
  public static final int Platform_ThemeOverlay_AppCompat_Light = 0x7f13021a;
  public static final int Platform_V21_AppCompat = 0x7f13021b;
  public static final int Platform_V21_AppCompat_Light = 0x7f13021c;
  public static final int Platform_V25_AppCompat = 0x7f13021d;
  public static final int Platform_V25_AppCompat_Light = 0x7f13021e;
  public static final int Platform_Widget_AppCompat_Spinner = 0x7f13021f;
  public static final int RoundedCornerBottomSheet = 0x7f130223;
  /**
   * A blank final with no initializer, so Java requires the static block at the end of the class
   * to assign it exactly once. That block gives it 0x7f130224, the value between its neighbours
   * 0x7f130223 and 0x7f130225. Because it is not a constant variable, callers read it at run time
   * rather than inlining it, and it cannot be a switch case label.
   */
  public static final int RoundedCornerBottomSheetDialog;
  public static final int RoundedCornerBottomSheetStyle = 0x7f130225;
  /**
   * A blank final like RoundedCornerBottomSheetDialog; the static block gives it 0x7f130226. That
   * value sits between RoundedCornerBottomSheetStyle (0x7f130225) and the first RtlOverlay entry
   * (0x7f130227). Reading it from another class first initializes this class, which reading any of
   * the constant fields does not.
   */
  public static final int RoundedShapeAppearanceBottomSheetDialog;
  /**
   * RtlOverlay and RtlUnderlay entries run from 0x7f130227 to 0x7f130237 without a break.
   */
  public static final int RtlOverlay_DialogWindowTitle_AppCompat = 0x7f130227;
  public static final int RtlOverlay_Widget_AppCompat_ActionBar_TitleItem = 0x7f130228;
  public static final int RtlOverlay_Widget_AppCompat_DialogTitle_Icon = 0x7f130229;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem = 0x7f13022a;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_InternalGroup = 0x7f13022b;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Shortcut = 0x7f13022c;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_SubmenuArrow = 0x7f13022d;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Text = 0x7f13022e;
  public static final int RtlOverlay_Widget_AppCompat_PopupMenuItem_Title = 0x7f13022f;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown = 0x7f130230;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon1 = 0x7f130231;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Icon2 = 0x7f130232;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Query = 0x7f130233;
  public static final int RtlOverlay_Widget_AppCompat_Search_DropDown_Text = 0x7f130234;
  public static final int RtlOverlay_Widget_AppCompat_SearchView_MagIcon = 0x7f130235;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton = 0x7f130236;
  public static final int RtlUnderlay_Widget_AppCompat_ActionButton_Overflow = 0x7f130237;
  /**
   * ShapeAppearance_ and ShapeAppearanceOverlay entries continue the run from 0x7f130238 to
   * 0x7f13024c.
   */
  public static final int ShapeAppearance_MaterialComponents = 0x7f130238;
  public static final int ShapeAppearance_MaterialComponents_LargeComponent = 0x7f130239;
  public static final int ShapeAppearance_MaterialComponents_MediumComponent = 0x7f13023a;
  public static final int ShapeAppearance_MaterialComponents_SmallComponent = 0x7f13023b;
  public static final int ShapeAppearance_MaterialComponents_Test = 0x7f13023c;
  public static final int ShapeAppearance_MaterialComponents_Tooltip = 0x7f13023d;
  public static final int ShapeAppearanceOverlay = 0x7f13023e;
  public static final int ShapeAppearanceOverlay_BottomLeftDifferentCornerSize = 0x7f13023f;
  public static final int ShapeAppearanceOverlay_BottomRightCut = 0x7f130240;
  public static final int ShapeAppearanceOverlay_Cut = 0x7f130241;
  public static final int ShapeAppearanceOverlay_DifferentCornerSize = 0x7f130242;
  public static final int ShapeAppearanceOverlay_MaterialComponents_BottomSheet = 0x7f130243;
  public static final int ShapeAppearanceOverlay_MaterialComponents_Chip = 0x7f130244;
  public static final int ShapeAppearanceOverlay_MaterialComponents_ExtendedFloatingActionButton = 0x7f130245;
  public static final int ShapeAppearanceOverlay_MaterialComponents_FloatingActionButton = 0x7f130246;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f130247;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Window_Fullscreen = 0x7f130248;
  public static final int ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Year = 0x7f130249;
  public static final int ShapeAppearanceOverlay_MaterialComponents_TextInputLayout_FilledBox = 0x7f13024a;
  public static final int ShapeAppearanceOverlay_TopLeftCut = 0x7f13024b;
  public static final int ShapeAppearanceOverlay_TopRightDifferentCornerSize = 0x7f13024c;
  /**
   * Skips to 0x7f130254, so no field holds 0x7f13024d to 0x7f130253. The Test_, TestStyle and
   * TestTheme entries below then rise by one to 0x7f13025e.
   */
  public static final int Test_ShapeAppearanceOverlay_MaterialComponents_MaterialCalendar_Day = 0x7f130254;
  public static final int Test_Theme_MaterialComponents_MaterialCalendar = 0x7f130255;
  public static final int Test_Widget_MaterialComponents_MaterialCalendar = 0x7f130256;
  public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day = 0x7f130257;
  public static final int Test_Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f130258;
  public static final int TestStyleWithLineHeight = 0x7f130259;
  public static final int TestStyleWithLineHeightAppearance = 0x7f13025a;
  public static final int TestStyleWithThemeLineHeightAttribute = 0x7f13025b;
  public static final int TestStyleWithoutLineHeight = 0x7f13025c;
  public static final int TestThemeWithLineHeight = 0x7f13025d;
  public static final int TestThemeWithLineHeightDisabled = 0x7f13025e;
  /**
   * TextAppearance_ entries run from 0x7f13025f to 0x7f1302b4 in one unbroken sequence across the
   * AppCompat, Compat, Design and MaterialComponents names.
   */
  public static final int TextAppearance_AppCompat = 0x7f13025f;
  public static final int TextAppearance_AppCompat_Body1 = 0x7f130260;
  public static final int TextAppearance_AppCompat_Body2 = 0x7f130261;
  public static final int TextAppearance_AppCompat_Button = 0x7f130262;
  public static final int TextAppearance_AppCompat_Caption = 0x7f130263;
  public static final int TextAppearance_AppCompat_Display1 = 0x7f130264;
  public static final int TextAppearance_AppCompat_Display2 = 0x7f130265;
  public static final int TextAppearance_AppCompat_Display3 = 0x7f130266;
  public static final int TextAppearance_AppCompat_Display4 = 0x7f130267;
  public static final int TextAppearance_AppCompat_Headline = 0x7f130268;
  public static final int TextAppearance_AppCompat_Inverse = 0x7f130269;
  public static final int TextAppearance_AppCompat_Large = 0x7f13026a;
  public static final int TextAppearance_AppCompat_Large_Inverse = 0x7f13026b;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Subtitle = 0x7f13026c;
  public static final int TextAppearance_AppCompat_Light_SearchResult_Title = 0x7f13026d;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 0x7f13026e;
  public static final int TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 0x7f13026f;
  public static final int TextAppearance_AppCompat_Medium = 0x7f130270;
  public static final int TextAppearance_AppCompat_Medium_Inverse = 0x7f130271;
  public static final int TextAppearance_AppCompat_Menu = 0x7f130272;
  public static final int TextAppearance_AppCompat_SearchResult_Subtitle = 0x7f130273;
  public static final int TextAppearance_AppCompat_SearchResult_Title = 0x7f130274;
  public static final int TextAppearance_AppCompat_Small = 0x7f130275;
  public static final int TextAppearance_AppCompat_Small_Inverse = 0x7f130276;
  public static final int TextAppearance_AppCompat_Subhead = 0x7f130277;
  public static final int TextAppearance_AppCompat_Subhead_Inverse = 0x7f130278;
  public static final int TextAppearance_AppCompat_Title = 0x7f130279;
  public static final int TextAppearance_AppCompat_Title_Inverse = 0x7f13027a;
  public static final int TextAppearance_AppCompat_Tooltip = 0x7f13027b;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Menu = 0x7f13027c;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 0x7f13027d;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 0x7f13027e;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title = 0x7f13027f;
  public static final int TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 0x7f130280;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 0x7f130281;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Subtitle_Inverse = 0x7f130282;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title = 0x7f130283;
  public static final int TextAppearance_AppCompat_Widget_ActionMode_Title_Inverse = 0x7f130284;
  public static final int TextAppearance_AppCompat_Widget_Button = 0x7f130285;
  public static final int TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 0x7f130286;
  public static final int TextAppearance_AppCompat_Widget_Button_Colored = 0x7f130287;
  public static final int TextAppearance_AppCompat_Widget_Button_Inverse = 0x7f130288;
  public static final int TextAppearance_AppCompat_Widget_DropDownItem = 0x7f130289;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Header = 0x7f13028a;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Large = 0x7f13028b;
  public static final int TextAppearance_AppCompat_Widget_PopupMenu_Small = 0x7f13028c;
  public static final int TextAppearance_AppCompat_Widget_Switch = 0x7f13028d;
  public static final int TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 0x7f13028e;
  public static final int TextAppearance_Compat_Notification = 0x7f13028f;
  public static final int TextAppearance_Compat_Notification_Info = 0x7f130290;
  public static final int TextAppearance_Compat_Notification_Info_Media = 0x7f130291;
  public static final int TextAppearance_Compat_Notification_Line2 = 0x7f130292;
  public static final int TextAppearance_Compat_Notification_Line2_Media = 0x7f130293;
  public static final int TextAppearance_Compat_Notification_Media = 0x7f130294;
  public static final int TextAppearance_Compat_Notification_Time = 0x7f130295;
  public static final int TextAppearance_Compat_Notification_Time_Media = 0x7f130296;
  public static final int TextAppearance_Compat_Notification_Title = 0x7f130297;
  public static final int TextAppearance_Compat_Notification_Title_Media = 0x7f130298;
  public static final int TextAppearance_Design_CollapsingToolbar_Expanded = 0x7f130299;
  public static final int TextAppearance_Design_Counter = 0x7f13029a;
  public static final int TextAppearance_Design_Counter_Overflow = 0x7f13029b;
  public static final int TextAppearance_Design_Error = 0x7f13029c;
  public static final int TextAppearance_Design_HelperText = 0x7f13029d;
  public static final int TextAppearance_Design_Hint = 0x7f13029e;
  public static final int TextAppearance_Design_Placeholder = 0x7f13029f;
  public static final int TextAppearance_Design_Prefix = 0x7f1302a0;
  public static final int TextAppearance_Design_Snackbar_Message = 0x7f1302a1;
  public static final int TextAppearance_Design_Suffix = 0x7f1302a2;
  public static final int TextAppearance_Design_Tab = 0x7f1302a3;
  public static final int TextAppearance_MaterialComponents_Badge = 0x7f1302a4;
  public static final int TextAppearance_MaterialComponents_Body1 = 0x7f1302a5;
  public static final int TextAppearance_MaterialComponents_Body2 = 0x7f1302a6;
  public static final int TextAppearance_MaterialComponents_Button = 0x7f1302a7;
  public static final int TextAppearance_MaterialComponents_Caption = 0x7f1302a8;
  public static final int TextAppearance_MaterialComponents_Chip = 0x7f1302a9;
  public static final int TextAppearance_MaterialComponents_Headline1 = 0x7f1302aa;
  public static final int TextAppearance_MaterialComponents_Headline2 = 0x7f1302ab;
  public static final int TextAppearance_MaterialComponents_Headline3 = 0x7f1302ac;
  public static final int TextAppearance_MaterialComponents_Headline4 = 0x7f1302ad;
  public static final int TextAppearance_MaterialComponents_Headline5 = 0x7f1302ae;
  public static final int TextAppearance_MaterialComponents_Headline6 = 0x7f1302af;
  public static final int TextAppearance_MaterialComponents_Overline = 0x7f1302b0;
  public static final int TextAppearance_MaterialComponents_Subtitle1 = 0x7f1302b1;
  public static final int TextAppearance_MaterialComponents_Subtitle2 = 0x7f1302b2;
  public static final int TextAppearance_MaterialComponents_TimePicker_Title = 0x7f1302b3;
  public static final int TextAppearance_MaterialComponents_Tooltip = 0x7f1302b4;
  /**
   * Skips 0x7f1302b5 after the TextAppearance_MaterialComponents_Tooltip entry at 0x7f1302b4.
   */
  public static final int TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 0x7f1302b6;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 0x7f1302b7;
  public static final int TextAppearance_Widget_AppCompat_Toolbar_Title = 0x7f1302b8;
  /**
   * Declared first among the ThemeOverlay names but numbered last: 0x7f130353 is one above
   * ThemeOverlay_MaterialComponents_Toolbar_Surface (0x7f130352). That is the final value of the
   * ThemeOverlay_ run that starts on the next line.
   */
  public static final int ThemeOverlayColorAccentRed = 0x7f130353;
  /**
   * ThemeOverlay_ entries run from 0x7f130322 to 0x7f130352 without a break. They are declared
   * ahead of the Theme_ entries below, even though those hold the lower values 0x7f1302bc to
   * 0x7f130313.
   */
  public static final int ThemeOverlay_AppCompat = 0x7f130322;
  public static final int ThemeOverlay_AppCompat_ActionBar = 0x7f130323;
  public static final int ThemeOverlay_AppCompat_Dark = 0x7f130324;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar = 0x7f130325;
  public static final int ThemeOverlay_AppCompat_Dark_ActionBar_Overflow = 0x7f130326;
  public static final int ThemeOverlay_AppCompat_DayNight = 0x7f130327;
  public static final int ThemeOverlay_AppCompat_DayNight_ActionBar = 0x7f130328;
  public static final int ThemeOverlay_AppCompat_Dialog = 0x7f130329;
  public static final int ThemeOverlay_AppCompat_Dialog_Alert = 0x7f13032a;
  public static final int ThemeOverlay_AppCompat_Light = 0x7f13032b;
  public static final int ThemeOverlay_Design_TextInputEditText = 0x7f13032c;
  public static final int ThemeOverlay_MaterialComponents = 0x7f13032d;
  public static final int ThemeOverlay_MaterialComponents_ActionBar = 0x7f13032e;
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Primary = 0x7f13032f;
  public static final int ThemeOverlay_MaterialComponents_ActionBar_Surface = 0x7f130330;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView = 0x7f130331;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f130332;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f130333;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f130334;
  public static final int ThemeOverlay_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f130335;
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Primary = 0x7f130336;
  public static final int ThemeOverlay_MaterialComponents_BottomAppBar_Surface = 0x7f130337;
  public static final int ThemeOverlay_MaterialComponents_BottomSheetDialog = 0x7f130338;
  public static final int ThemeOverlay_MaterialComponents_Dark = 0x7f130339;
  public static final int ThemeOverlay_MaterialComponents_Dark_ActionBar = 0x7f13033a;
  public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog = 0x7f13033b;
  public static final int ThemeOverlay_MaterialComponents_Dialog = 0x7f13033c;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert = 0x7f13033d;
  public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 0x7f13033e;
  public static final int ThemeOverlay_MaterialComponents_Light = 0x7f13033f;
  public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 0x7f130340;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog = 0x7f130341;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered = 0x7f130342;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date = 0x7f130343;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar = 0x7f130344;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text = 0x7f130345;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day = 0x7f130346;
  public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner = 0x7f130347;
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar = 0x7f130348;
  public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f130349;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText = 0x7f13034a;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox = 0x7f13034b;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f13034c;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f13034d;
  public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f13034e;
  public static final int ThemeOverlay_MaterialComponents_TimePicker = 0x7f13034f;
  public static final int ThemeOverlay_MaterialComponents_TimePicker_Display = 0x7f130350;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary = 0x7f130351;
  public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface = 0x7f130352;
  /**
   * Theme_ entries resume at 0x7f1302bc after TextAppearance_Widget_AppCompat_Toolbar_Title's
   * 0x7f1302b8, so no field holds 0x7f1302b9 to 0x7f1302bb. From here they rise by one to
   * 0x7f1302d1.
   */
  public static final int Theme_AppCompat = 0x7f1302bc;
  public static final int Theme_AppCompat_CompactMenu = 0x7f1302bd;
  public static final int Theme_AppCompat_DayNight = 0x7f1302be;
  public static final int Theme_AppCompat_DayNight_DarkActionBar = 0x7f1302bf;
  public static final int Theme_AppCompat_DayNight_Dialog = 0x7f1302c0;
  public static final int Theme_AppCompat_DayNight_Dialog_Alert = 0x7f1302c1;
  public static final int Theme_AppCompat_DayNight_Dialog_MinWidth = 0x7f1302c2;
  public static final int Theme_AppCompat_DayNight_DialogWhenLarge = 0x7f1302c3;
  public static final int Theme_AppCompat_DayNight_NoActionBar = 0x7f1302c4;
  public static final int Theme_AppCompat_Dialog = 0x7f1302c5;
  public static final int Theme_AppCompat_Dialog_Alert = 0x7f1302c6;
  public static final int Theme_AppCompat_Dialog_MinWidth = 0x7f1302c7;
  public static final int Theme_AppCompat_DialogWhenLarge = 0x7f1302c8;
  public static final int Theme_AppCompat_Empty = 0x7f1302c9;
  public static final int Theme_AppCompat_Light = 0x7f1302ca;
  public static final int Theme_AppCompat_Light_DarkActionBar = 0x7f1302cb;
  public static final int Theme_AppCompat_Light_Dialog = 0x7f1302cc;
  public static final int Theme_AppCompat_Light_Dialog_Alert = 0x7f1302cd;
  public static final int Theme_AppCompat_Light_Dialog_MinWidth = 0x7f1302ce;
  public static final int Theme_AppCompat_Light_DialogWhenLarge = 0x7f1302cf;
  public static final int Theme_AppCompat_Light_NoActionBar = 0x7f1302d0;
  public static final int Theme_AppCompat_NoActionBar = 0x7f1302d1;
  /**
   * Skips 0x7f1302d2 to 0x7f1302d4; the Theme_Design entries hold 0x7f1302d5 to 0x7f1302da.
   */
  public static final int Theme_Design = 0x7f1302d5;
  public static final int Theme_Design_BottomSheetDialog = 0x7f1302d6;
  public static final int Theme_Design_Light = 0x7f1302d7;
  public static final int Theme_Design_Light_BottomSheetDialog = 0x7f1302d8;
  public static final int Theme_Design_Light_NoActionBar = 0x7f1302d9;
  public static final int Theme_Design_NoActionBar = 0x7f1302da;
  /**
   * Skips 0x7f1302db to 0x7f1302e2, then the Theme_MaterialComponents entries run without a break
   * to 0x7f130313. The ThemeOverlay run above picks up at 0x7f130322, so no field holds 0x7f130314
   * to 0x7f130321.
   */
  public static final int Theme_MaterialComponents = 0x7f1302e3;
  public static final int Theme_MaterialComponents_BottomSheetDialog = 0x7f1302e4;
  public static final int Theme_MaterialComponents_Bridge = 0x7f1302e5;
  public static final int Theme_MaterialComponents_CompactMenu = 0x7f1302e6;
  public static final int Theme_MaterialComponents_DayNight = 0x7f1302e7;
  public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog = 0x7f1302e8;
  public static final int Theme_MaterialComponents_DayNight_Bridge = 0x7f1302e9;
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar = 0x7f1302ea;
  public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge = 0x7f1302eb;
  public static final int Theme_MaterialComponents_DayNight_Dialog = 0x7f1302ec;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert = 0x7f1302ed;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge = 0x7f1302ee;
  public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge = 0x7f1302ef;
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize = 0x7f1302f0;
  public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge = 0x7f1302f1;
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth = 0x7f1302f2;
  public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge = 0x7f1302f3;
  public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge = 0x7f1302f4;
  public static final int Theme_MaterialComponents_DayNight_NoActionBar = 0x7f1302f5;
  public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge = 0x7f1302f6;
  public static final int Theme_MaterialComponents_Dialog = 0x7f1302f7;
  public static final int Theme_MaterialComponents_Dialog_Alert = 0x7f1302f8;
  public static final int Theme_MaterialComponents_Dialog_Alert_Bridge = 0x7f1302f9;
  public static final int Theme_MaterialComponents_Dialog_Bridge = 0x7f1302fa;
  public static final int Theme_MaterialComponents_Dialog_FixedSize = 0x7f1302fb;
  public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge = 0x7f1302fc;
  public static final int Theme_MaterialComponents_Dialog_MinWidth = 0x7f1302fd;
  public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge = 0x7f1302fe;
  public static final int Theme_MaterialComponents_DialogWhenLarge = 0x7f1302ff;
  public static final int Theme_MaterialComponents_Light = 0x7f130300;
  public static final int Theme_MaterialComponents_Light_BarSize = 0x7f130301;
  public static final int Theme_MaterialComponents_Light_BottomSheetDialog = 0x7f130302;
  public static final int Theme_MaterialComponents_Light_Bridge = 0x7f130303;
  public static final int Theme_MaterialComponents_Light_DarkActionBar = 0x7f130304;
  public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge = 0x7f130305;
  public static final int Theme_MaterialComponents_Light_Dialog = 0x7f130306;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert = 0x7f130307;
  public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge = 0x7f130308;
  public static final int Theme_MaterialComponents_Light_Dialog_Bridge = 0x7f130309;
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize = 0x7f13030a;
  public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge = 0x7f13030b;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth = 0x7f13030c;
  public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge = 0x7f13030d;
  public static final int Theme_MaterialComponents_Light_DialogWhenLarge = 0x7f13030e;
  public static final int Theme_MaterialComponents_Light_LargeTouch = 0x7f13030f;
  public static final int Theme_MaterialComponents_Light_NoActionBar = 0x7f130310;
  public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge = 0x7f130311;
  public static final int Theme_MaterialComponents_NoActionBar = 0x7f130312;
  public static final int Theme_MaterialComponents_NoActionBar_Bridge = 0x7f130313;
  /**
   * Widget_ entries begin at 0x7f130356, after ThemeOverlayColorAccentRed at 0x7f130353, so no
   * field holds 0x7f130354 or 0x7f130355. The AppCompat, Compat and Design entries then rise by
   * one to 0x7f1303ab.
   */
  public static final int Widget_AppCompat_ActionBar = 0x7f130356;
  public static final int Widget_AppCompat_ActionBar_Solid = 0x7f130357;
  public static final int Widget_AppCompat_ActionBar_TabBar = 0x7f130358;
  public static final int Widget_AppCompat_ActionBar_TabText = 0x7f130359;
  public static final int Widget_AppCompat_ActionBar_TabView = 0x7f13035a;
  public static final int Widget_AppCompat_ActionButton = 0x7f13035b;
  public static final int Widget_AppCompat_ActionButton_CloseMode = 0x7f13035c;
  public static final int Widget_AppCompat_ActionButton_Overflow = 0x7f13035d;
  public static final int Widget_AppCompat_ActionMode = 0x7f13035e;
  public static final int Widget_AppCompat_ActivityChooserView = 0x7f13035f;
  public static final int Widget_AppCompat_AutoCompleteTextView = 0x7f130360;
  public static final int Widget_AppCompat_Button = 0x7f130361;
  public static final int Widget_AppCompat_Button_Borderless = 0x7f130362;
  public static final int Widget_AppCompat_Button_Borderless_Colored = 0x7f130363;
  public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog = 0x7f130364;
  public static final int Widget_AppCompat_Button_Colored = 0x7f130365;
  public static final int Widget_AppCompat_Button_Small = 0x7f130366;
  public static final int Widget_AppCompat_ButtonBar = 0x7f130367;
  public static final int Widget_AppCompat_ButtonBar_AlertDialog = 0x7f130368;
  public static final int Widget_AppCompat_CompoundButton_CheckBox = 0x7f130369;
  public static final int Widget_AppCompat_CompoundButton_RadioButton = 0x7f13036a;
  public static final int Widget_AppCompat_CompoundButton_Switch = 0x7f13036b;
  public static final int Widget_AppCompat_DrawerArrowToggle = 0x7f13036c;
  public static final int Widget_AppCompat_DropDownItem_Spinner = 0x7f13036d;
  public static final int Widget_AppCompat_EditText = 0x7f13036e;
  public static final int Widget_AppCompat_ImageButton = 0x7f13036f;
  public static final int Widget_AppCompat_Light_ActionBar = 0x7f130370;
  public static final int Widget_AppCompat_Light_ActionBar_Solid = 0x7f130371;
  public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse = 0x7f130372;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar = 0x7f130373;
  public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse = 0x7f130374;
  public static final int Widget_AppCompat_Light_ActionBar_TabText = 0x7f130375;
  public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse = 0x7f130376;
  public static final int Widget_AppCompat_Light_ActionBar_TabView = 0x7f130377;
  public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse = 0x7f130378;
  public static final int Widget_AppCompat_Light_ActionButton = 0x7f130379;
  public static final int Widget_AppCompat_Light_ActionButton_CloseMode = 0x7f13037a;
  public static final int Widget_AppCompat_Light_ActionButton_Overflow = 0x7f13037b;
  public static final int Widget_AppCompat_Light_ActionMode_Inverse = 0x7f13037c;
  public static final int Widget_AppCompat_Light_ActivityChooserView = 0x7f13037d;
  public static final int Widget_AppCompat_Light_AutoCompleteTextView = 0x7f13037e;
  public static final int Widget_AppCompat_Light_DropDownItem_Spinner = 0x7f13037f;
  public static final int Widget_AppCompat_Light_ListPopupWindow = 0x7f130380;
  public static final int Widget_AppCompat_Light_ListView_DropDown = 0x7f130381;
  public static final int Widget_AppCompat_Light_PopupMenu = 0x7f130382;
  public static final int Widget_AppCompat_Light_PopupMenu_Overflow = 0x7f130383;
  public static final int Widget_AppCompat_Light_SearchView = 0x7f130384;
  public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar = 0x7f130385;
  public static final int Widget_AppCompat_ListMenuView = 0x7f130386;
  public static final int Widget_AppCompat_ListPopupWindow = 0x7f130387;
  public static final int Widget_AppCompat_ListView = 0x7f130388;
  public static final int Widget_AppCompat_ListView_DropDown = 0x7f130389;
  public static final int Widget_AppCompat_ListView_Menu = 0x7f13038a;
  public static final int Widget_AppCompat_PopupMenu = 0x7f13038b;
  public static final int Widget_AppCompat_PopupMenu_Overflow = 0x7f13038c;
  public static final int Widget_AppCompat_PopupWindow = 0x7f13038d;
  public static final int Widget_AppCompat_ProgressBar = 0x7f13038e;
  public static final int Widget_AppCompat_ProgressBar_Horizontal = 0x7f13038f;
  public static final int Widget_AppCompat_RatingBar = 0x7f130390;
  public static final int Widget_AppCompat_RatingBar_Indicator = 0x7f130391;
  public static final int Widget_AppCompat_RatingBar_Small = 0x7f130392;
  public static final int Widget_AppCompat_SearchView = 0x7f130393;
  public static final int Widget_AppCompat_SearchView_ActionBar = 0x7f130394;
  public static final int Widget_AppCompat_SeekBar = 0x7f130395;
  public static final int Widget_AppCompat_SeekBar_Discrete = 0x7f130396;
  public static final int Widget_AppCompat_Spinner = 0x7f130397;
  public static final int Widget_AppCompat_Spinner_DropDown = 0x7f130398;
  public static final int Widget_AppCompat_Spinner_DropDown_ActionBar = 0x7f130399;
  public static final int Widget_AppCompat_Spinner_Underlined = 0x7f13039a;
  public static final int Widget_AppCompat_TextView = 0x7f13039b;
  public static final int Widget_AppCompat_TextView_SpinnerItem = 0x7f13039c;
  public static final int Widget_AppCompat_Toolbar = 0x7f13039d;
  public static final int Widget_AppCompat_Toolbar_Button_Navigation = 0x7f13039e;
  public static final int Widget_Compat_NotificationActionContainer = 0x7f13039f;
  public static final int Widget_Compat_NotificationActionText = 0x7f1303a0;
  public static final int Widget_Design_AppBarLayout = 0x7f1303a1;
  public static final int Widget_Design_BottomNavigationView = 0x7f1303a2;
  public static final int Widget_Design_BottomSheet_Modal = 0x7f1303a3;
  public static final int Widget_Design_CollapsingToolbar = 0x7f1303a4;
  public static final int Widget_Design_FloatingActionButton = 0x7f1303a5;
  public static final int Widget_Design_NavigationView = 0x7f1303a6;
  public static final int Widget_Design_ScrimInsetsFrameLayout = 0x7f1303a7;
  public static final int Widget_Design_Snackbar = 0x7f1303a8;
  public static final int Widget_Design_TabLayout = 0x7f1303a9;
  public static final int Widget_Design_TextInputEditText = 0x7f1303aa;
  public static final int Widget_Design_TextInputLayout = 0x7f1303ab;
  /**
   * Skips 0x7f1303ac. The Widget_MaterialComponents_ entries run from 0x7f1303ad to 0x7f130423,
   * 119 values on 119 lines, and Widget_Support_CoordinatorLayout takes 0x7f130424.
   */
  public static final int Widget_MaterialComponents_ActionBar_Primary = 0x7f1303ad;
  public static final int Widget_MaterialComponents_ActionBar_PrimarySurface = 0x7f1303ae;
  public static final int Widget_MaterialComponents_ActionBar_Solid = 0x7f1303af;
  public static final int Widget_MaterialComponents_ActionBar_Surface = 0x7f1303b0;
  public static final int Widget_MaterialComponents_AppBarLayout_Primary = 0x7f1303b1;
  public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface = 0x7f1303b2;
  public static final int Widget_MaterialComponents_AppBarLayout_Surface = 0x7f1303b3;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox = 0x7f1303b4;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense = 0x7f1303b5;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox = 0x7f1303b6;
  public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense = 0x7f1303b7;
  public static final int Widget_MaterialComponents_Badge = 0x7f1303b8;
  public static final int Widget_MaterialComponents_BottomAppBar = 0x7f1303b9;
  public static final int Widget_MaterialComponents_BottomAppBar_Colored = 0x7f1303ba;
  public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface = 0x7f1303bb;
  public static final int Widget_MaterialComponents_BottomNavigationView = 0x7f1303bc;
  public static final int Widget_MaterialComponents_BottomNavigationView_Colored = 0x7f1303bd;
  public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface = 0x7f1303be;
  public static final int Widget_MaterialComponents_BottomSheet = 0x7f1303bf;
  public static final int Widget_MaterialComponents_BottomSheet_Modal = 0x7f1303c0;
  public static final int Widget_MaterialComponents_Button = 0x7f1303c1;
  public static final int Widget_MaterialComponents_Button_Icon = 0x7f1303c2;
  public static final int Widget_MaterialComponents_Button_OutlinedButton = 0x7f1303c3;
  public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon = 0x7f1303c4;
  public static final int Widget_MaterialComponents_Button_TextButton = 0x7f1303c5;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog = 0x7f1303c6;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush = 0x7f1303c7;
  public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon = 0x7f1303c8;
  public static final int Widget_MaterialComponents_Button_TextButton_Icon = 0x7f1303c9;
  public static final int Widget_MaterialComponents_Button_TextButton_Snackbar = 0x7f1303ca;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton = 0x7f1303cb;
  public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon = 0x7f1303cc;
  public static final int Widget_MaterialComponents_CardView = 0x7f1303cd;
  public static final int Widget_MaterialComponents_CheckedTextView = 0x7f1303ce;
  public static final int Widget_MaterialComponents_Chip_Action = 0x7f1303cf;
  public static final int Widget_MaterialComponents_Chip_Choice = 0x7f1303d0;
  public static final int Widget_MaterialComponents_Chip_Entry = 0x7f1303d1;
  public static final int Widget_MaterialComponents_Chip_Filter = 0x7f1303d2;
  public static final int Widget_MaterialComponents_ChipGroup = 0x7f1303d3;
  public static final int Widget_MaterialComponents_CircularProgressIndicator = 0x7f1303d4;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_ExtraSmall = 0x7f1303d5;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Medium = 0x7f1303d6;
  public static final int Widget_MaterialComponents_CircularProgressIndicator_Small = 0x7f1303d7;
  public static final int Widget_MaterialComponents_CollapsingToolbar = 0x7f1303d8;
  public static final int Widget_MaterialComponents_CompoundButton_CheckBox = 0x7f1303d9;
  public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 0x7f1303da;
  public static final int Widget_MaterialComponents_CompoundButton_Switch = 0x7f1303db;
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 0x7f1303dc;
  public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 0x7f1303dd;
  public static final int Widget_MaterialComponents_FloatingActionButton = 0x7f1303de;
  public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 0x7f1303df;
  public static final int Widget_MaterialComponents_LinearProgressIndicator = 0x7f1303e0;
  public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 0x7f1303e1;
  public static final int Widget_MaterialComponents_MaterialCalendar = 0x7f1303e2;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day = 0x7f1303e3;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 0x7f1303e4;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 0x7f1303e5;
  public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 0x7f1303e6;
  public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 0x7f1303e7;
  public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 0x7f1303e8;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderCancelButton = 0x7f1303e9;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 0x7f1303ea;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 0x7f1303eb;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 0x7f1303ec;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 0x7f1303ed;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 0x7f1303ee;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 0x7f1303ef;
  public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 0x7f1303f0;
  public static final int Widget_MaterialComponents_MaterialCalendar_Item = 0x7f1303f1;
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthNavigationButton = 0x7f1303f2;
  public static final int Widget_MaterialComponents_MaterialCalendar_MonthTextView = 0x7f1303f3;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year = 0x7f1303f4;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 0x7f1303f5;
  public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 0x7f1303f6;
  public static final int Widget_MaterialComponents_MaterialCalendar_YearNavigationButton = 0x7f1303f7;
  public static final int Widget_MaterialComponents_NavigationRailView = 0x7f1303f8;
  public static final int Widget_MaterialComponents_NavigationRailView_Colored = 0x7f1303f9;
  public static final int Widget_MaterialComponents_NavigationRailView_Colored_Compact = 0x7f1303fa;
  public static final int Widget_MaterialComponents_NavigationRailView_Compact = 0x7f1303fb;
  public static final int Widget_MaterialComponents_NavigationRailView_PrimarySurface = 0x7f1303fc;
  public static final int Widget_MaterialComponents_NavigationView = 0x7f1303fd;
  public static final int Widget_MaterialComponents_PopupMenu = 0x7f1303fe;
  public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 0x7f1303ff;
  public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 0x7f130400;
  public static final int Widget_MaterialComponents_PopupMenu_Overflow = 0x7f130401;
  public static final int Widget_MaterialComponents_ProgressIndicator = 0x7f130402;
  public static final int Widget_MaterialComponents_ShapeableImageView = 0x7f130403;
  public static final int Widget_MaterialComponents_Slider = 0x7f130404;
  public static final int Widget_MaterialComponents_Snackbar = 0x7f130405;
  public static final int Widget_MaterialComponents_Snackbar_FullWidth = 0x7f130406;
  public static final int Widget_MaterialComponents_Snackbar_TextView = 0x7f130407;
  public static final int Widget_MaterialComponents_TabLayout = 0x7f130408;
  public static final int Widget_MaterialComponents_TabLayout_Colored = 0x7f130409;
  public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 0x7f13040a;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 0x7f13040b;
  public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 0x7f13040c;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 0x7f13040d;
  public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 0x7f13040e;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 0x7f13040f;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 0x7f130410;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 0x7f130411;
  public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 0x7f130412;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 0x7f130413;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 0x7f130414;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 0x7f130415;
  public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 0x7f130416;
  public static final int Widget_MaterialComponents_TextView = 0x7f130417;
  public static final int Widget_MaterialComponents_TimePicker = 0x7f130418;
  public static final int Widget_MaterialComponents_TimePicker_Button = 0x7f130419;
  public static final int Widget_MaterialComponents_TimePicker_Clock = 0x7f13041a;
  public static final int Widget_MaterialComponents_TimePicker_Display = 0x7f13041b;
  public static final int Widget_MaterialComponents_TimePicker_Display_TextInputEditText = 0x7f13041c;
  public static final int Widget_MaterialComponents_TimePicker_ImageButton = 0x7f13041d;
  public static final int Widget_MaterialComponents_TimePicker_ImageButton_ShapeAppearance = 0x7f13041e;
  public static final int Widget_MaterialComponents_Toolbar = 0x7f13041f;
  public static final int Widget_MaterialComponents_Toolbar_Primary = 0x7f130420;
  public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 0x7f130421;
  public static final int Widget_MaterialComponents_Toolbar_Surface = 0x7f130422;
  public static final int Widget_MaterialComponents_Tooltip = 0x7f130423;
  public static final int Widget_Support_CoordinatorLayout = 0x7f130424;
  /**
   * The lower-case names start here and jump ahead: no field holds 0x7f130425 to 0x7f13043d.
   * tab_text below jumps again, to 0x7f13044a, the highest value in the class.
   */
  public static final int error_appearance = 0x7f13043e;
  public static final int tab_text = 0x7f13044a;

  static {
    // Assigned here rather than at the declaration, so javac checks that each blank final is set
    // exactly once before this block ends. Moving these values into the declarations would turn
    // both fields into compile-time constants that callers inline.
    RoundedCornerBottomSheetDialog = 0x7f130224;
    // Until this assignment runs, the field holds the default 0. Only code run during this class's
    // own initialization could observe that value.
    RoundedShapeAppearanceBottomSheetDialog = 0x7f130226;
  }
}
