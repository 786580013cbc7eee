public class FontMod {
	
	public static final String MOD_ID = "core_font_mod";
}
