/*
 * Reports the running platform target as the fixed string "forge"; nothing here is computed at run
 * time.
 */
package architectury_inject_simply_teleport_to_other_common_e0e677212b364b3d99d5eb92103df0f2_06179286835b7dbec6fbe2c1fcaa381a622a1cfcac027e90ff47c37c39ceaeb8simply_teleport_to_othercommon1201100b009adevjar;

public final class PlatformMethods {
    public static String getCurrentTarget() {
        return "forge";
    }
}
