// Stand-in for the Bukkit server API, not the real server: see README.
package org.bukkit;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public enum ChatColor
{
	DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), DARK_GRAY('8'), LIGHT_PURPLE('d'), WHITE('f');

	private final char code;

	ChatColor(char code)
	{
		this.code = code;
	}

	@Override
	public String toString()
	{
		return "\u00A7" + code;
	}

	/**
	 * Turns altColorChar followed by a colour or format code, such as "&a", into the section sign form.
	 */
	public static String translateAlternateColorCodes(char altColorChar, String textToTranslate)
	{
		Matcher matcher = Pattern.compile(Pattern.quote(String.valueOf(altColorChar)) + "([0-9a-fk-or])", Pattern.CASE_INSENSITIVE).matcher(textToTranslate);
		return matcher.replaceAll(match -> "\u00A7" + match.group(1).toLowerCase());
	}
}
