/*
 * Detects the handset vendor once, derives the raw codes of the soft, menu, clear and extra keys,
 * and then translates each incoming raw key code into one fixed set of constants that MenuScreen
 * switches on. The only instance is created at class load. Its field initializers run before the
 * constructor body, so dummyCanvas and platform exist when the find methods read them. Vendor
 * detection uses a system property and class lookups, and key detection uses Canvas.getKeyName on
 * the hidden canvas. mapKeyCode then compares each code against the stored results in a fixed
 * order.
 */
import javax.microedition.lcdui.Canvas;

/*
 * This singleton class found the actual soft keys' codes in many hadset
 * In order for tranfer build based on keycode, we make keycode abstract
 */
public final class PlatformKeys {

	// Shared singleton instance
	private static final PlatformKeys INSTANCE = new PlatformKeys();

	// Dummy canvas support detecting keyname
	private final Canvas dummyCanvas = new DummyCanvas(this);

	// Detected platform including motorola, nokia, samsung, siemens, sony
	// ericson, LG
	private final String platform = detectPlatform();

	// Soft key codes
	private int leftSoftKey;
	private int rightSoftKey;
	private int menuKey;
	private int clearKey;
    private int extraKey;

	/**
	 * Returned by mapKeyCode for the extra key; being negative, it stays apart from the 200-range
	 * digit and direction values.
	 */
	public static final int KEY_EXTRA = -205;


	// Expanded keycodes, mapped from standard keycodes
	public static final int KEY_NUM0 = 200;
	public static final int KEY_NUM1 = 201;
	public static final int KEY_NUM2 = 202;
	public static final int KEY_NUM3 = 203;
	public static final int KEY_NUM4 = 204;
	public static final int KEY_NUM5 = 205;
	public static final int KEY_NUM6 = 206;
	public static final int KEY_NUM7 = 207;
	public static final int KEY_NUM8 = 208;
	public static final int KEY_NUM9 = 209;
	public static final int KEY_POUND = 211;
	public static final int KEY_STAR = 212;

	// Expanded keycodes, mapped from game actions
	public static final int KEY_UP = 221;
	public static final int KEY_DOWN = 222;
	public static final int KEY_LEFT = 223;
	public static final int KEY_RIGHT = 224;
	public static final int KEY_FIRE = 225;

	// Expanded keycodes, independent of standard keycodes
	public static final int KEY_SOFT1 = -201;
	public static final int KEY_SOFT2 = -202;
	public static final int KEY_MENU = -203;
	public static final int KEY_BACK = -204; // Holds clear key on some models
	/**
	 * Produced only for raw code -50.
	 */
	public static final int KEY_SAVE = -207;

	/**
	 * Each find method catches Throwable and returns a default code, so none of these calls
	 * throws.
	 */
	private PlatformKeys() {

    	System.out.println("FlatForm Name:" + platform) ;


		leftSoftKey = findLeftSoftKey();
    	System.out.println("SOFTKEY_LEFT: " + leftSoftKey) ;
		rightSoftKey = findRightSoftKey();

		menuKey = findMenuKey();

		clearKey = findClearKey();

        extraKey = findExtraKey();


	}

	/**
	 * Returns the first match among a substring of the microedition.platform property and then a
	 * series of vendor classes tried with Class.forName, each mapped to a short tag, or "NA" if
	 * nothing matches. Catching Throwable lets a missing property (null, so indexOf throws) or a
	 * missing class fall through to the next check.
	 */
	private static String detectPlatform() {
        
        try {
            // Try Nokia and Sony Ericsson by platform property
            String p = System.getProperty("microedition.platform");
            if( p.indexOf( "Nokia" ) != -1 ) {
                return "nokia";
            }
            if( p.indexOf( "SonyEricsson" ) != -1 ) {
                return "SE";
            }
        } catch( Throwable e ) {
        }
        
        // Try Samsung
        try {
            Class.forName("com.samsung.util.Vibration");
            return "samsung";
        } catch( Throwable e ) {
        } 
        
        // Try Motorola
        try {
            Class.forName("com.motorola.multimedia.Vibrator");
            return "motorola";
        } catch( Throwable e ) {
        } 
        try {
            Class.forName("com.motorola.graphics.j3d.Effect3D");
            return "motorola";
        } catch( Throwable e ) {
        }         
        try {
            Class.forName("com.motorola.multimedia.Lighting");
            return "motorola";
        } catch( Throwable e ) {
        }         
        try {
            Class.forName("com.motorola.multimedia.FunLight");
            return "motorola";
        } catch( Throwable e ) {
        }
       
        // Try Siemens
        try {
            Class.forName( "com.siemens.mp.io.File" );
            return "siemens";
        } catch(Throwable e) {
        }
        
        // Try LG
        try {
            Class.forName( "mmpp.media.MediaPlayer" );
            return "LG";
        } catch(Throwable e) {
        }
        try {
            Class.forName( "mmpp.phone.Phone" );
            return "LG";
        } catch(Throwable e) {
        }
        try {
            Class.forName( "mmpp.lang.MathFP" );
            return "LG";
        } catch(Throwable e) {
        }
        try {
            Class.forName( "mmpp.media.BackLight" );
            return "LG";
        } catch(Throwable e) {
        }
        
        return "NA";
    }  

	/**
	 * For one tag, the names of codes -21, 21 and -20 are read. A name with SOFT and 1 wins first,
	 * then SOFT and LEFT, checked in that code order, with -21 as the fallback. Every other tag
	 * yields -6 except the one mapped to -1, and any failure also yields -6.
	 */
	private int findLeftSoftKey() {

		try {
			if (platform.equals("motorola")) {
				// Look up the key names of the candidate codes
				String keyName1 = "";
				String keyName2 = "";
				String keyName3 = "";
				// getKeyName throws IllegalArgumentException for a code the device lacks; catching
				// it leaves that name empty, so it matches nothing below.
				try {
					keyName1 = dummyCanvas.getKeyName(-21)
							.toUpperCase();
				} catch (IllegalArgumentException ie) {
				}
				try {
					keyName2 = dummyCanvas.getKeyName(21)
							.toUpperCase();
				} catch (IllegalArgumentException ie) {
				}
				try {
					keyName3 = dummyCanvas.getKeyName(-20)
							.toUpperCase();
				} catch (IllegalArgumentException ie) {
				}

				if ((keyName1.indexOf("SOFT") >= 0)
						&& (keyName1.indexOf("1") >= 0)) {
					return -21;
				}
				if ((keyName2.indexOf("SOFT") >= 0)
						&& (keyName2.indexOf("1") >= 0)) {
					return 21;
				}
				if ((keyName3.indexOf("SOFT") >= 0)
						&& (keyName3.indexOf("1") >= 0)) {
					return -20;
				}

				if ((keyName1.indexOf("SOFT") >= 0)
						&& (keyName1.indexOf("LEFT") >= 0)) {
					return -21;
				}
				if ((keyName2.indexOf("SOFT") >= 0)
						&& (keyName2.indexOf("LEFT") >= 0)) {
					return 21;
				}
				if ((keyName3.indexOf("SOFT") >= 0)
						&& (keyName3.indexOf("LEFT") >= 0)) {
					return -20;
				}
				return -21;
			} else if (platform.equals("nokia")) {
				return -6;
			} else if (platform.equals("samsung")) {
				return -6;
			} else if (platform.equals("siemens")) {
				return -1;
			} else if (platform.equals("SE")) {
                return -6; // key left
            } else if (!(platform.equals("NA"))) {
                return -6; // key left
            }

			return -6;
		} catch (Throwable t) {
			return -6;
		}

	}

	/**
	 * Works like findLeftSoftKey for the right key: the first tag reads codes 21, -22 and 22 and
	 * looks for SOFT with 2, then SOFT with RIGHT. Unmatched paths and any failure give -7.
	 */
	private int findRightSoftKey() {
		try {
			if (platform.equals("motorola")) {
			    // Look up the key names of the candidate codes
			    String keyName1 = "";
			    String keyName2 = "";
			    String keyName3 = "";
			    try {
			    	keyName1 = dummyCanvas.getKeyName(21).toUpperCase();
			    } catch(IllegalArgumentException ie) {
			    }
			    try {
			    	keyName2 = dummyCanvas.getKeyName(-22).toUpperCase();
			    } catch(IllegalArgumentException ie) {
			    }
			    try {
			    	keyName3 =  dummyCanvas.getKeyName(22).toUpperCase();
			    } catch(IllegalArgumentException ie) {
			    }
			    
			    if( ( keyName2.indexOf ( "SOFT" ) >= 0 ) && ( keyName2.indexOf ( "2" ) >=0 ) ) {
			    	return -22;    	
			    }
			    if( ( keyName1.indexOf ( "SOFT" ) >= 0 ) && ( keyName1.indexOf ( "2" ) >=0 ) ) {
			    	return -22;    	
			    }
			    if( ( keyName3.indexOf ( "SOFT" ) >= 0 ) && ( keyName3.indexOf ( "2" ) >=0 ) ) {
			    	return 22;    	
			    }

			    
			    if( ( keyName2.indexOf ( "SOFT" ) >= 0 ) && ( keyName2.indexOf ( "RIGHT" ) >=0 ) ) {
			    	return -21;    	
			    }
			    if( ( keyName1.indexOf ( "SOFT" ) >= 0 ) && ( keyName1.indexOf ( "RIGHT" ) >=0 ) ) {
			    	return 22;    	
			    }
			    if( ( keyName3.indexOf ( "SOFT" ) >= 0 ) && ( keyName3.indexOf ( "RIGHT" ) >=0 ) ) {
			    	return -22;    	
			    } 			    			    	
			    			    			    
			    
			    return -7; 	
			} else if (platform.equals("nokia")) {
				return -7;
			} else if (platform.equals("samsung")) {
                return -7;
            } else if (platform.equals("siemens")) {
                // For this tag, code -4 is kept when its name holds SOFT together with 4 or RIGHT;
                // if getKeyName throws, the outer catch returns -7.
                String keyName = dummyCanvas.getKeyName(-4).toUpperCase();
				if ( keyName.indexOf ( "SOFT" ) >= 0 ) {
					if ( keyName.indexOf ( "4" ) >=0 ) {
    	              	return -4;
					}
            	   	if ( keyName.indexOf ( "RIGHT" ) >=0 ) {
						return -4;
					}

				}

                return -7;
            } else if (platform.equals("SE")) {
                return -7; // key right
            } else if (platform.equals("NA")) {
              	// Scans codes -125 to 125 by name; an exception from getKeyName for an unused code
              	// leaves through the outer catch, which returns -7.
              	for ( int code = -125; code <= 125; code++)
            	{
					// Code 0 is not a key code, so it is stepped over and the body checks 1 in its
					// place.
					if ( code == 0 ) {
						code++;
					}
            		String keyName = dummyCanvas.getKeyName(code).toUpperCase();
    	          	if ( keyName.indexOf ( "SOFT" ) >= 0 ) {
    	          		if ( keyName.indexOf ( "2" ) >=0 ) {
    	              		return -7;
    	          		}
    	          		
    	          		if ( keyName.indexOf ( "4" ) >=0 ) {
                  			return -7;
    	          		}			

    	          		if ( keyName.indexOf ( "RIGHT" ) >=0 ) {
                      		return -7;
    	          		}
    	          	}    	
            	}
            	return -7 ;
            }

			return -7;
		} catch (Throwable t) {
			return -7;
		}
	}

	/**
	 * Returns a menu key only when the probed name contains SOFT: -23 for one tag and -5 for
	 * another. One tag always gets -10, and everything else, failures included, returns 0 for no
	 * menu key.
	 */
	private int findMenuKey() {
		try {
			if (platform.equals("motorola")) {
				String menu = dummyCanvas.getKeyName( -23).toUpperCase();
				if ( menu.indexOf("SOFT") >= 0 ) {
					return -23;
				}

			
			} else if (platform.equals("nokia")) {
				String menu = dummyCanvas.getKeyName ( -5).toUpperCase();

				if ( menu.indexOf("SOFT") >= 0 ) {
					return -5;
				}
			} else if (platform.equals("samsung")) {
			} else if (platform.equals("siemens")) {
			} else if (platform.equals("SE")) {
				return -10;
			}
			return 0;
		} catch (Throwable t) {
			return 0;
		}
	}

	/**
	 * Gives -8 for two tags whatever the name says, and -8 for a third only when its name contains
	 * CLEAR, else 0. Other tags get 0, but -8 if anything throws.
	 */
	private int findClearKey() {
		try {
			if (platform.equals("motorola")) {
				return 0;
				
			} else if (platform.equals("nokia")) {
				String clear = dummyCanvas.getKeyName( -8).toUpperCase();
				if ( clear.indexOf("CLEAR") >= 0 ) {
					return -8;
				}
				return -8;
			} else if (platform.equals("samsung")) {
				String clear = dummyCanvas.getKeyName(-8).toUpperCase();
				if ( clear.indexOf("CLEAR") >= 0 ) {
					return -8;
				}
				return 0;
			} else if (platform.equals("siemens")) {
				return 0;
			} else if (platform.equals("SE")) {
				String clear = dummyCanvas.getKeyName(-8).toUpperCase();
				if ( clear.indexOf("CLEAR") >= 0 ) {
					return -8;
				}
				if ( clear.indexOf("C") >= 0 ) {
					return -8;
				}
				return -8;
			}
			return 0;
		} catch (Throwable t) {
			return -8;
		}
	}

	/**
	 * Only one tag has an extra key, -11; all others and any failure give 0.
	 */
	private int findExtraKey() {
		try {
			if (platform.equals("motorola")) {
			} else if (platform.equals("nokia")) {
			} else if (platform.equals("samsung")) {
			} else if (platform.equals("siemens")) {
			} else if (platform.equals("SE")) {
                return -11;
			}
			return 0;
		} catch (Throwable t) {
			return 0;
		}
	}

	// Return keycode in PlatformKeys
	public final int mapKeyCode(int keyCode) {
		// Digit, star and pound keys arrive as their character codes, so '5' (53) becomes KEY_NUM5
		// (205); they are checked before the detected keys, so a device code equal to one of these
		// characters is always read as that character.
		int gameAction;

		switch (keyCode) {
		// Switch from standard keycode to platform keycode
		case '0':
			return PlatformKeys.KEY_NUM0;
		case '1':
			return PlatformKeys.KEY_NUM1;
		case '2':
			return PlatformKeys.KEY_NUM2;
		case '3':
			return PlatformKeys.KEY_NUM3;
		case '4':
			return PlatformKeys.KEY_NUM4;
		case '5':
			return PlatformKeys.KEY_NUM5;
		case '6':
			return PlatformKeys.KEY_NUM6;
		case '7':
			return PlatformKeys.KEY_NUM7;
		case '8':
			return PlatformKeys.KEY_NUM8;
		case '9':
			return PlatformKeys.KEY_NUM9;
		case '#':
			return PlatformKeys.KEY_POUND;
		case '*':
			return PlatformKeys.KEY_STAR;
		}

        // Detected keys are tested in a fixed order: left soft, right soft, clear, extra, menu,
        // then -50 for save. Where two detected codes are equal, the earlier one wins; with clear,
        // extra and menu all 0, a raw 0 comes back as KEY_BACK.
        System.out.print("keycode: " + keyCode + " - SoftKey_Left: " + rightSoftKey );
        // Try the keyCode hard kluge first if it exists
		if (keyCode == leftSoftKey) {
			return PlatformKeys.KEY_SOFT1;
		} else if (keyCode == rightSoftKey) {
			return PlatformKeys.KEY_SOFT2;
		} else if (keyCode == clearKey) {
			return PlatformKeys.KEY_BACK;
		}
        else if (keyCode == extraKey) {
                return PlatformKeys.KEY_EXTRA;
        }
		else if (keyCode == menuKey ) {
			return PlatformKeys.KEY_MENU;
		}
		else if( keyCode == -50 ) {
			return PlatformKeys.KEY_SAVE;
		}

        // Once kluge not works, identify the remaining keycodes by game action
		try {
			// Remaining codes are resolved through the canvas game action; a code rejected with
			// IllegalArgumentException is reported as 254, the same value used for unknown keys.
			gameAction = dummyCanvas.getGameAction(keyCode);
			if (gameAction == Canvas.UP) {
				return PlatformKeys.KEY_UP;
			}
		} catch ( IllegalArgumentException ie ) {
			return 254;
		}
		// Because the catch returns, gameAction is always assigned when this switch runs; UP was
		// handled inside the try, and any action not listed falls to 254.
		switch (gameAction) {
		case Canvas.DOWN:
			return PlatformKeys.KEY_DOWN;
		case Canvas.LEFT:
			return PlatformKeys.KEY_LEFT;
		case Canvas.RIGHT:
			return PlatformKeys.KEY_RIGHT;
		case Canvas.FIRE:
			return PlatformKeys.KEY_FIRE;
		}

		return 254; // unknown key
	}

	/**
	 * Returns the instance built at class load, so every caller shares the same detected codes.
	 */
	public static PlatformKeys getInstance() {
		return INSTANCE;
	}
}
