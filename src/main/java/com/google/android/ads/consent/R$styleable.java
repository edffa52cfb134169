/*
 * Holds fixed tables of integer IDs as public static int arrays, all filled once by the static
 * initializer when the class is first initialized and never written again by this class. No method
 * reads them here; they are plain data for other code to index into. Each array keeps its values
 * in ascending numeric order, and a value's position is fixed by the order written in the
 * initializer. Several arrays share values or even have identical contents, but each field holds
 * its own array instance. The class cannot be instantiated, so the static fields are its only use.
 */
package com.google.android.ads.consent;

/**
 * Marked final and given only a private constructor, so it can be neither subclassed nor
 * instantiated; callers use only the static fields.
 */
public final class R$styleable {
  /**
   * The final modifier fixes only the reference. The elements of this and every other array here
   * can still be overwritten by any caller, and every reader sees the same shared instance, so
   * callers must treat the contents as read-only.
   */
  public static final int[] styleableAttrIdsGroupA;
  public static final int[] styleableAttrIdsGroupB;
  public static final int[] styleableAttrIdsGroupC;
  /**
   * Sits in the alphabetical run of group fields where a group D would fall, but is named
   * differently and holds a zero-length array.
   */
  public static final int[] emptyStyleableAttrIds;
  public static final int[] styleableAttrIdsGroupE;
  public static final int[] styleableAttrIdsGroupF;
  public static final int[] styleableAttrIdsGroupG;
  /**
   * Has exactly the same six values in the same order as styleableAttrIdsGroupAK, yet the two are
   * separate array objects, so == between them is false while Arrays.equals is true.
   */
  public static final int[] styleableAttrIdsGroupH;
  public static final int[] styleableAttrIdsGroupI;
  public static final int[] styleableAttrIdsGroupJ;
  public static final int[] styleableAttrIdsGroupK;
  public static final int[] styleableAttrIdsGroupL;
  public static final int[] styleableAttrIdsGroupM;
  public static final int[] styleableAttrIdsGroupN;
  /**
   * The largest table in the class, with 127 entries, so valid indices run from 0 to 126.
   */
  public static final int[] styleableAttrIdsGroupO;
  public static final int[] styleableAttrIdsGroupP;
  public static final int[] styleableAttrIdsGroupQ;
  public static final int[] styleableAttrIdsGroupR;
  public static final int[] styleableAttrIdsGroupS;
  public static final int[] styleableAttrIdsGroupT;
  public static final int[] styleableAttrIdsGroupU;
  public static final int[] styleableAttrIdsGroupV;
  public static final int[] styleableAttrIdsGroupW;
  public static final int[] styleableAttrIdsGroupX;
  public static final int[] styleableAttrIdsGroupY;
  public static final int[] styleableAttrIdsGroupZ;
  public static final int[] styleableAttrIdsGroupAA;
  public static final int[] styleableAttrIdsGroupAB;
  public static final int[] styleableAttrIdsGroupAC;
  public static final int[] styleableAttrIdsGroupAD;
  public static final int[] styleableAttrIdsGroupAE;
  public static final int[] styleableAttrIdsGroupAF;
  public static final int[] styleableAttrIdsGroupAG;
  public static final int[] styleableAttrIdsGroupAH;
  public static final int[] styleableAttrIdsGroupAI;
  public static final int[] styleableAttrIdsGroupAJ;
  public static final int[] styleableAttrIdsGroupAK;
  public static final int[] styleableAttrIdsGroupAL;
  public static final int[] styleableAttrIdsGroupAM;
  public static final int[] styleableAttrIdsGroupAN;
  public static final int[] styleableAttrIdsGroupAO;
  public static final int[] styleableAttrIdsGroupAP;
  public static final int[] styleableAttrIdsGroupAQ;
  public static final int[] styleableAttrIdsGroupAR;
  
  static {
    // Built element by element in a local of length 29 and only then stored in the field, so the
    // field is assigned exactly once, as a static final requires, and always holds the complete
    // array. For example, index 28 is the last slot and receives 0x7f040375.
    final int[] groupAAttrIds = new int[29];
    groupAAttrIds[0] = 0x7f040068;
    groupAAttrIds[1] = 0x7f04006f;
    groupAAttrIds[2] = 0x7f040070;
    groupAAttrIds[3] = 0x7f040104;
    groupAAttrIds[4] = 0x7f040105;
    groupAAttrIds[5] = 0x7f040106;
    groupAAttrIds[6] = 0x7f040107;
    groupAAttrIds[7] = 0x7f040108;
    groupAAttrIds[8] = 0x7f040109;
    groupAAttrIds[9] = 0x7f04012e;
    groupAAttrIds[10] = 0x7f04013e;
    groupAAttrIds[11] = 0x7f04013f;
    groupAAttrIds[12] = 0x7f04015a;
    groupAAttrIds[13] = 0x7f0401b0;
    groupAAttrIds[14] = 0x7f0401b6;
    groupAAttrIds[15] = 0x7f0401bc;
    groupAAttrIds[16] = 0x7f0401bd;
    groupAAttrIds[17] = 0x7f0401c0;
    groupAAttrIds[18] = 0x7f0401cc;
    groupAAttrIds[19] = 0x7f0401d9;
    groupAAttrIds[20] = 0x7f040251;
    groupAAttrIds[21] = 0x7f04028e;
    groupAAttrIds[22] = 0x7f0402b9;
    groupAAttrIds[23] = 0x7f0402c0;
    groupAAttrIds[24] = 0x7f0402c1;
    groupAAttrIds[25] = 0x7f040312;
    groupAAttrIds[26] = 0x7f040315;
    groupAAttrIds[27] = 0x7f04036b;
    groupAAttrIds[28] = 0x7f040375;
    // From here on the field and the local name the same array; the local is not used again.
    styleableAttrIdsGroupA = groupAAttrIds;
    // Single-element arrays such as this one have only index 0 valid; reading index 1 throws
    // ArrayIndexOutOfBoundsException.
    styleableAttrIdsGroupB = new int[] { 0x10100b3 };
    styleableAttrIdsGroupC = new int[] { 0x101013f };
    // Has length zero, so a loop over it runs no iterations and any index access throws
    // ArrayIndexOutOfBoundsException. A new array is created here rather than reusing another
    // field's array.
    emptyStyleableAttrIds = new int[0];
    // All six values also occur in styleableAttrIdsGroupA except 0x7f0400d4, but at different
    // positions: 0x7f040375 is index 5 here and index 28 there. An index valid for one table
    // therefore does not carry over to another.
    styleableAttrIdsGroupE = new int[] { 0x7f040068, 0x7f04006f, 0x7f0400d4, 0x7f0401b0, 0x7f040315, 0x7f040375 };
    styleableAttrIdsGroupF = new int[] { 0x7f04016d, 0x7f0401cd };
    // Begins with one value from the lower numeric range and then continues with values from the
    // higher range, keeping the ascending order of every table.
    styleableAttrIdsGroupG = new int[] { 0x10100f2, 0x7f04009e, 0x7f04009f, 0x7f040245, 0x7f040246, 0x7f04028b, 0x7f0402ed, 0x7f0402ef };
    styleableAttrIdsGroupH = new int[] { 0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d };
    // Shares 0x10100d0 at index 0 with styleableAttrIdsGroupV, styleableAttrIdsGroupAC at index 2
    // and styleableAttrIdsGroupAR at index 0, showing that one value can sit at a different index
    // in each table.
    styleableAttrIdsGroupI = new int[] { 0x10100d0, 0x1010199 };
    styleableAttrIdsGroupJ = new int[] { 0x1010199, 0x1010449, 0x101044a, 0x101044b };
    styleableAttrIdsGroupK = new int[] { 0x1010119, 0x7f0402fd, 0x7f040369, 0x7f04036a };
    styleableAttrIdsGroupL = new int[] { 0x1010142, 0x7f040366, 0x7f040367, 0x7f040368 };
    styleableAttrIdsGroupM = new int[] { 0x1010034, 0x101016d, 0x101016e, 0x101016f, 0x1010170, 0x1010392, 0x1010393 };
    // Holds 21 entries, indices 0 to 20. Its last four values, 0x7f04019c, 0x7f0401a5, 0x7f04033c
    // and 0x7f040358, also end styleableAttrIdsGroupAN, where they sit at indices 12 to 15 instead
    // of 15, 16, 19 and 20.
    styleableAttrIdsGroupN = new int[] {
                0x1010034,
                0x7f040062,
                0x7f040063,
                0x7f040064,
                0x7f040065,
                0x7f040066,
                0x7f04014a,
                0x7f04014b,
                0x7f04014c,
                0x7f04014d,
                0x7f04014f,
                0x7f040150,
                0x7f040151,
                0x7f040152,
                0x7f040184,
                0x7f04019c,
                0x7f0401a5,
                0x7f0401f0,
                0x7f04023f,
                0x7f04033c,
                0x7f040358
            };
    // Opens with two values from the lower range, followed by 125 values from the higher range in
    // ascending order, for 127 entries in all.
    styleableAttrIdsGroupO = new int[] {
                0x1010057,
                0x10100ae,
                0x7f040000,
                0x7f040001,
                0x7f040002,
                0x7f040003,
                0x7f040004,
                0x7f040005,
                0x7f040006,
                0x7f040007,
                0x7f040008,
                0x7f040009,
                0x7f04000a,
                0x7f04000b,
                0x7f04000c,
                0x7f04000e,
                0x7f04000f,
                0x7f040010,
                0x7f040011,
                0x7f040012,
                0x7f040013,
                0x7f040014,
                0x7f040015,
                0x7f040016,
                0x7f040017,
                0x7f040018,
                0x7f040019,
                0x7f04001a,
                0x7f04001b,
                0x7f04001c,
                0x7f04001d,
                0x7f04001e,
                0x7f04001f,
                0x7f040020,
                0x7f040024,
                0x7f04004f,
                0x7f040050,
                0x7f040051,
                0x7f040052,
                0x7f040061,
                0x7f040086,
                0x7f040097,
                0x7f040098,
                0x7f040099,
                0x7f04009a,
                0x7f04009b,
                0x7f0400a1,
                0x7f0400a2,
                0x7f0400ae,
                0x7f0400b5,
                0x7f0400da,
                0x7f0400db,
                0x7f0400dc,
                0x7f0400dd,
                0x7f0400de,
                0x7f0400df,
                0x7f0400e0,
                0x7f0400e7,
                0x7f0400e8,
                0x7f0400ef,
                0x7f040111,
                0x7f04013b,
                0x7f04013c,
                0x7f04013d,
                0x7f040143,
                0x7f040145,
                0x7f040154,
                0x7f040155,
                0x7f040157,
                0x7f040158,
                0x7f040159,
                0x7f0401bc,
                0x7f0401cb,
                0x7f040241,
                0x7f040242,
                0x7f040243,
                0x7f040244,
                0x7f040247,
                0x7f040248,
                0x7f040249,
                0x7f04024a,
                0x7f04024b,
                0x7f04024c,
                0x7f04024d,
                0x7f04024e,
                0x7f04024f,
                0x7f0402a3,
                0x7f0402a4,
                0x7f0402a5,
                0x7f0402b8,
                0x7f0402ba,
                0x7f0402c5,
                0x7f0402c7,
                0x7f0402c8,
                0x7f0402c9,
                0x7f0402da,
                0x7f0402db,
                0x7f0402dc,
                0x7f0402dd,
                0x7f0402fa,
                0x7f0402fb,
                0x7f04031c,
                0x7f040347,
                0x7f040349,
                0x7f04034a,
                0x7f04034b,
                0x7f04034d,
                0x7f04034e,
                0x7f04034f,
                0x7f040350,
                0x7f040353,
                0x7f040354,
                0x7f040377,
                0x7f040378,
                0x7f040379,
                0x7f04037a,
                0x7f040394,
                0x7f04039d,
                0x7f04039e,
                0x7f04039f,
                0x7f0403a0,
                0x7f0403a1,
                0x7f0403a2,
                0x7f0403a3,
                0x7f0403a4,
                0x7f0403a5,
                0x7f0403a6
            };
    // Another one-element table; its only valid index is 0.
    styleableAttrIdsGroupP = new int[] { 0x7f040055 };
    // Mixes three lower-range and two higher-range values; 0x10101a5 at index 0 is also index 0 of
    // styleableAttrIdsGroupY.
    styleableAttrIdsGroupQ = new int[] { 0x10101a5, 0x101031f, 0x1010647, 0x7f040056, 0x7f0401ec };
    styleableAttrIdsGroupR = new int[] { 0x1010107, 0x7f04009c, 0x7f0400a3, 0x7f0400a4 };
    styleableAttrIdsGroupS = new int[] { 0x7f04005e, 0x7f04005f, 0x7f040076, 0x7f0400d9, 0x7f04014e, 0x7f0401a9, 0x7f0402f9, 0x7f04035c };
    styleableAttrIdsGroupT = new int[] { 0x7f04019d, 0x7f04019e, 0x7f04019f, 0x7f0401a0, 0x7f0401a1, 0x7f0401a2, 0x7f0401a3 };
    // Holds ten entries, indices 0 to 9. 0x7f0401a5 is at index 7 here but index 16 in
    // styleableAttrIdsGroupN.
    styleableAttrIdsGroupU = new int[] {
                0x1010532,
                0x1010533,
                0x101053f,
                0x101056f,
                0x1010570,
                0x7f04019b,
                0x7f0401a4,
                0x7f0401a5,
                0x7f0401a6,
                0x7f04038f
            };
    // Three entries. styleableAttrIdsGroupW on the next line drops the middle one, so 0x10100d1 is
    // index 2 here but index 1 there.
    styleableAttrIdsGroupV = new int[] { 0x1010003, 0x10100d0, 0x10100d1 };
    styleableAttrIdsGroupW = new int[] { 0x1010003, 0x10100d1 };
    // Twelve entries, all from the lower range, so indices 0 to 11 are valid.
    styleableAttrIdsGroupX = new int[] {
                0x101019d,
                0x101019e,
                0x10101a1,
                0x10101a2,
                0x10101a3,
                0x10101a4,
                0x1010201,
                0x101020b,
                0x1010510,
                0x1010511,
                0x1010512,
                0x1010513
            };
    styleableAttrIdsGroupY = new int[] { 0x10101a5, 0x1010514 };
    styleableAttrIdsGroupZ = new int[] { 0x10100af, 0x10100c4, 0x1010126, 0x1010127, 0x1010128, 0x7f04013f, 0x7f040144, 0x7f040277, 0x7f0402e9 };
    styleableAttrIdsGroupAA = new int[] { 0x10100b3, 0x10100f4, 0x10100f5, 0x1010181 };
    styleableAttrIdsGroupAB = new int[] { 0x10102ac, 0x10102ad };
    styleableAttrIdsGroupAC = new int[] { 0x101000e, 0x10100d0, 0x1010194, 0x10101de, 0x10101df, 0x10101e0 };
    // Holds 23 entries, indices 0 to 22; the first thirteen are lower-range values and the last
    // ten higher-range ones.
    styleableAttrIdsGroupAD = new int[] {
                0x1010002,
                0x101000e,
                0x10100d0,
                0x1010106,
                0x1010194,
                0x10101de,
                0x10101df,
                0x10101e1,
                0x10101e2,
                0x10101e3,
                0x10101e4,
                0x10101e5,
                0x101026f,
                0x7f04000d,
                0x7f040021,
                0x7f040023,
                0x7f040057,
                0x7f040103,
                0x7f0401c6,
                0x7f0401c7,
                0x7f040293,
                0x7f0402e5,
                0x7f04037c
            };
    styleableAttrIdsGroupAE = new int[] { 0x10100ae, 0x101012c, 0x101012d, 0x101012e, 0x101012f, 0x1010130, 0x1010131, 0x7f0402be, 0x7f040310 };
    styleableAttrIdsGroupAF = new int[] { 0x1010176, 0x10102c9, 0x7f04029a };
    styleableAttrIdsGroupAG = new int[] { 0x7f040305 };
    styleableAttrIdsGroupAH = new int[] { 0x7f04029c, 0x7f0402a2 };
    // Seventeen entries, indices 0 to 16, four lower-range values then thirteen higher-range ones.
    styleableAttrIdsGroupAI = new int[] {
                0x10100da,
                0x101011f,
                0x1010220,
                0x1010264,
                0x7f0400cd,
                0x7f0400fc,
                0x7f040136,
                0x7f0401ac,
                0x7f0401c8,
                0x7f0401f1,
                0x7f0402c2,
                0x7f0402c3,
                0x7f0402d8,
                0x7f0402d9,
                0x7f040311,
                0x7f040319,
                0x7f040396
            };
    styleableAttrIdsGroupAJ = new int[] { 0x10100b2, 0x1010176, 0x101017b, 0x1010262, 0x7f0402b9 };
    // A distinct array with contents equal to styleableAttrIdsGroupH; changing an element of one
    // leaves the other untouched.
    styleableAttrIdsGroupAK = new int[] { 0x101011c, 0x1010194, 0x1010195, 0x1010196, 0x101030c, 0x101030d };
    // Its single value 0x1010199 also appears at index 1 of styleableAttrIdsGroupI and at index 0
    // of styleableAttrIdsGroupJ.
    styleableAttrIdsGroupAL = new int[] { 0x1010199 };
    // Fourteen entries written on one line; the first three are lower-range values, so index 3 is
    // the first higher-range entry.
    styleableAttrIdsGroupAM = new int[] { 0x1010124, 0x1010125, 0x1010142, 0x7f0402ec, 0x7f0402fc, 0x7f04031a, 0x7f04031b, 0x7f04031d, 0x7f040360, 0x7f040361, 0x7f040362, 0x7f040380, 0x7f040385, 0x7f040386 };
    // Sixteen entries, indices 0 to 15; twelve lower-range values come before the four it shares
    // with styleableAttrIdsGroupN.
    styleableAttrIdsGroupAN = new int[] {
                0x1010095,
                0x1010096,
                0x1010097,
                0x1010098,
                0x101009a,
                0x101009b,
                0x1010161,
                0x1010162,
                0x1010163,
                0x1010164,
                0x10103ac,
                0x1010585,
                0x7f04019c,
                0x7f0401a5,
                0x7f04033c,
                0x7f040358
            };
    // Thirty entries, indices 0 to 29. The six values 0x7f040104 to 0x7f040109 sit at indices 5 to
    // 10 here but at indices 3 to 8 in styleableAttrIdsGroupA.
    styleableAttrIdsGroupAO = new int[] {
                0x10100af,
                0x1010140,
                0x7f04009d,
                0x7f0400d5,
                0x7f0400d6,
                0x7f040104,
                0x7f040105,
                0x7f040106,
                0x7f040107,
                0x7f040108,
                0x7f040109,
                0x7f040251,
                0x7f040252,
                0x7f040269,
                0x7f040278,
                0x7f04028c,
                0x7f04028d,
                0x7f0402b9,
                0x7f040312,
                0x7f040313,
                0x7f040314,
                0x7f04036b,
                0x7f04036d,
                0x7f04036e,
                0x7f04036f,
                0x7f040370,
                0x7f040371,
                0x7f040372,
                0x7f040373,
                0x7f040374
            };
    // Five entries; 0x10100da at index 1 is also index 0 of styleableAttrIdsGroupAI.
    styleableAttrIdsGroupAP = new int[] { 0x1010000, 0x10100da, 0x7f04029e, 0x7f0402a1, 0x7f04035a };
    styleableAttrIdsGroupAQ = new int[] { 0x10100d4, 0x7f040071, 0x7f040072 };
    // The last table assigned; once this line completes, class initialization is finished and
    // every field holds a non-null array.
    styleableAttrIdsGroupAR = new int[] { 0x10100d0, 0x10100f2, 0x10100f3 };
  }
  
  /**
   * Private and empty, so no instance can ever be created, even from within the package.
   */
  private R$styleable() {}
}
