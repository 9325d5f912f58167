package com.talvedor.disinfector;

/** Wrapper class for resources. Android resources are written to this file on build. */
public final class R {

  private R() {
  }

  /** Android resource class for drawables. */
  public static final class drawable {
    public static final int ic_launcher = 0x7f020000;
    public static final int ic_launcher_foreground = 0x7f020001;

    /** Make this class impossible to instantiate. */
    private drawable() {
    }
  }

  /** Android resource class for strings. */
  public static final class string {
    public static final int app_name = 0x7f030000;

    /** Make this class impossible to instantiate. */
    private string() {
    }
  }

  /** Android resource class for styles. */
  public static final class style {
    public static final int GdxTheme = 0x7f040000;

    /** Make this class impossible to instantiate. */
    private style() {
    }
  }

  /** Android resource class for colors. */
  public static final class color {
    public static final int ic_background_color = 0x7f010000;

    /** Make this class impossible to instantiate. */
    private color() {
    }
  }
}
