/*
 * Gives twelve error strings int identifiers, each set by its own initializer at class
 * initialization, running 2131886464 to 2131886475 in steps of one.
 */
package mozilla.components.ui.icons;

public abstract class R$string {
  /**
   * Not final, so it cannot be a switch case label.
   */
  public static int mozac_error_asleep = 2131886464;
  
  public static int mozac_error_confused = 2131886465;
  
  public static int mozac_error_eye_roll = 2131886466;
  
  public static int mozac_error_hourglass = 2131886467;
  
  public static int mozac_error_inspect = 2131886468;
  
  public static int mozac_error_lock = 2131886469;
  
  public static int mozac_error_no_internet = 2131886470;
  
  public static int mozac_error_no_internet_connection = 2131886471;
  
  public static int mozac_error_question_file = 2131886472;
  
  public static int mozac_error_shred_file = 2131886473;
  
  public static int mozac_error_surprised = 2131886474;
  
  public static int mozac_error_unplugged = 2131886475;
}
