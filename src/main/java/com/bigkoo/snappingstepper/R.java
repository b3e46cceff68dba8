package com.bigkoo.snappingstepper;

public final class R {
  private R() {}

  public static final class attr {
    public static final int max = 2130968994;

    public static final int min = 2130969003;

    public static final int mode = 2130969006;

    public static final int step = 2130969140;

    public static final int stepper_background = 2130969141;

    public static final int stepper_buttonBackground = 2130969142;

    public static final int stepper_contentBackground = 2130969143;

    public static final int stepper_contentTextColor = 2130969144;

    public static final int stepper_contentTextSize = 2130969145;

    public static final int stepper_leftButtonBackground = 2130969146;

    public static final int stepper_leftButtonResources = 2130969147;

    public static final int stepper_rightButtonBackground = 2130969148;

    public static final int stepper_rightButtonResources = 2130969149;

    public static final int text = 2130969193;

    public static final int value = 2130969283;

    private attr() {}
  }

  public static final class color {
    public static final int cl_snappingstepper_button_normal = 2131099725;

    public static final int cl_snappingstepper_button_press = 2131099726;

    public static final int cl_snappingstepper_text = 2131099727;

    public static final int cl_snappingstepper_text_bg = 2131099728;

    private color() {}
  }

  public static final class dimen {
    public static final int snappingstepper_padding_button = 2131165431;

    public static final int snappingstepper_textSize = 2131165432;

    public static final int snappingstepper_width_button = 2131165433;

    private dimen() {}
  }

  public static final class drawable {
    public static final int ic_snappingstepper_minus = 2131231135;

    public static final int ic_snappingstepper_plus = 2131231136;

    public static final int sl_snappingstepper_button = 2131231234;

    private drawable() {}
  }

  public static final class id {
    public static final int auto = 2131296299;

    public static final int custom = 2131296372;

    public static final int ivStepperMinus = 2131296504;

    public static final int ivStepperPlus = 2131296505;

    public static final int tvStepperContent = 2131296896;

    private id() {}
  }

  public static final class layout {
    public static final int view_snappingstepper = 2131493197;

    private layout() {}
  }

  public static final class string {
    public static final int app_name = 2131755171;

    private string() {}
  }

  public static final class styleable {
    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#max}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 最大值
     * @attr name com.bigkoo.snappingstepper:max
     */
    public static final int SnappingStepper_max = 0;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#min}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 最小值
     * @attr name com.bigkoo.snappingstepper:min
     */
    public static final int SnappingStepper_min = 1;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#mode}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 模式，自动模式与自定义模式
     * @attr name com.bigkoo.snappingstepper:mode
     */
    public static final int SnappingStepper_mode = 2;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#step}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 步长
     * @attr name com.bigkoo.snappingstepper:step
     */
    public static final int SnappingStepper_step = 3;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_background}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 控件背景色
     * @attr name com.bigkoo.snappingstepper:stepper_background
     */
    public static final int SnappingStepper_stepper_background = 4;

    /**
     * 按钮背景色
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_buttonBackground}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     *
     * @attr name com.bigkoo.snappingstepper:stepper_buttonBackground
     */
    public static final int SnappingStepper_stepper_buttonBackground = 5;

    /**
     * 内容背景色
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_contentBackground}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     *
     * @attr name com.bigkoo.snappingstepper:stepper_contentBackground
     */
    public static final int SnappingStepper_stepper_contentBackground = 6;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_contentTextColor}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 内容文字颜色
     * @attr name com.bigkoo.snappingstepper:stepper_contentTextColor
     */
    public static final int SnappingStepper_stepper_contentTextColor = 7;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_contentTextSize}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 内容文字大小
     * @attr name com.bigkoo.snappingstepper:stepper_contentTextSize
     */
    public static final int SnappingStepper_stepper_contentTextSize = 8;

    /**
     * 左按钮背景色
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_leftButtonBackground}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     *
     * @attr name com.bigkoo.snappingstepper:stepper_leftButtonBackground
     */
    public static final int SnappingStepper_stepper_leftButtonBackground = 9;

    /**
     * 左按钮背景资源引用id
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_leftButtonResources}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     *
     * @attr name com.bigkoo.snappingstepper:stepper_leftButtonResources
     */
    public static final int SnappingStepper_stepper_leftButtonResources = 10;

    /**
     * 右按钮背景色
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_rightButtonBackground}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     *
     * @attr name com.bigkoo.snappingstepper:stepper_rightButtonBackground
     */
    public static final int SnappingStepper_stepper_rightButtonBackground = 11;

    /**
     * 右按钮背景资源引用id
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#stepper_rightButtonResources}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     *
     * @attr name com.bigkoo.snappingstepper:stepper_rightButtonResources
     */
    public static final int SnappingStepper_stepper_rightButtonResources = 12;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#text}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 文字
     * @attr name com.bigkoo.snappingstepper:text
     */
    public static final int SnappingStepper_text = 13;

    /**
     * <p>This symbol is the offset where the {@link com.bigkoo.snappingstepper.R.attr#value}
     * attribute's value can be found in the {@link #SnappingStepper} array.
     * <p>
     * 初始值
     * @attr name com.bigkoo.snappingstepper:value
     */
    public static final int SnappingStepper_value = 14;

    /**
     * Attributes that can be used with a SnappingStepper.
     *
     * @attr name com.bigkoo.snappingstepper:max
     * @attr name com.bigkoo.snappingstepper:min
     * @attr name com.bigkoo.snappingstepper:mode
     * @attr name com.bigkoo.snappingstepper:step
     * @attr name com.bigkoo.snappingstepper:stepper_background
     * @attr name com.bigkoo.snappingstepper:stepper_buttonBackground
     * @attr name com.bigkoo.snappingstepper:stepper_contentBackground
     * @attr name com.bigkoo.snappingstepper:stepper_contentTextColor
     * @attr name com.bigkoo.snappingstepper:stepper_contentTextSize
     * @attr name com.bigkoo.snappingstepper:stepper_leftButtonBackground
     * @attr name com.bigkoo.snappingstepper:stepper_leftButtonResources
     * @attr name com.bigkoo.snappingstepper:stepper_rightButtonBackground
     * @attr name com.bigkoo.snappingstepper:stepper_rightButtonResources
     * @attr name com.bigkoo.snappingstepper:text
     * @attr name com.bigkoo.snappingstepper:value
     */
    public static final int[] SnappingStepper = {
      2130968994, 2130969003, 2130969006, 2130969140,
      2130969141, 2130969142, 2130969143, 2130969144,
      2130969145, 2130969146, 2130969147, 2130969148,
      2130969149, 2130969193, 2130969283
    };

    private styleable() {}
  }
}
