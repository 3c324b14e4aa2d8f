/*
 * Maps a language code to a Language item pairing the code with a display name, mostly written in
 * that language's own script. Codes not in the table fall back to using the code itself as the
 * name.
 */
package itranslate.wordnew.com.data.dto;

import kotlin.jvm.internal.Intrinsics;

public final class LanguageKt {
    /**
     * Matching is exact and case-sensitive: "fr" yields Language("fr", "Français"), but "FR",
     * "fr-CA" or "xx" reach the default branch, e.g. Language("xx", "xx").
     */
    public static final Language createLanguageItem(String lang) {
        // A null code throws here with the parameter name "lang", before the switch, which would
        // also fail on null.
        Intrinsics.checkNotNullParameter(lang, "lang");
        String name;
        switch (lang) {
            case "en":
                name = "English";
                break;
            case "fr":
                name = "Français";
                break;
            // Only the bare code matches, so a regional or script form such as "zh-TW" gets the
            // code itself as its name.
            case "zh":
                name = "中文";
                break;
            case "ja":
                name = "日本語";
                break;
            case "ko":
                name = "한국어";
                break;
            case "de":
                name = "Deutsch";
                break;
            case "es":
                name = "español";
                break;
            case "ru":
                name = "Русский";
                break;
            case "it":
                name = "italiano";
                break;
            case "pt":
                name = "Português";
                break;
            case "ar":
                name = "العربية";
                break;
            case "sv":
                name = "Svensk";
                break;
            // Only "no" is listed, so "nb" or "nn" are not mapped and come back as Language("nb",
            // "nb") or Language("nn", "nn").
            case "no":
                name = "Norsk";
                break;
            case "el":
                name = "Ελληνικά";
                break;
            case "bg":
                name = "български";
                break;
            // Only "he" is listed; an input of "iw" takes the default branch and is shown as "iw".
            // The same holds for "in" against "id" and "ji" against "yi".
            case "he":
                name = "עברית";
                break;
            case "da":
                name = "dansk";
                break;
            case "nl":
                name = "Nederlands";
                break;
            case "pl":
                name = "Polski";
                break;
            case "ro":
                name = "Romanian";
                break;
            case "id":
                name = "Indonesia";
                break;
            case "cs":
                name = "Český";
                break;
            case "xh":
                name = "Xhosa";
                break;
            case "af":
                name = "Afrikaans";
                break;
            case "bn":
                name = "বাংলা";
                break;
            case "gu":
                name = "ગુજરાતી";
                break;
            case "hi":
                name = "हिन्दी";
                break;
            case "ka":
                name = "ქართული";
                break;
            case "hy":
                name = "հայերեն";
                break;
            case "vi":
                name = "Tiếng Việt";
                break;
            case "hu":
                name = "magyar";
                break;
            case "my":
                name = "မြန်မာ";
                break;
            case "uk":
                name = "Український";
                break;
            case "bs":
                name = "bosanski";
                break;
            case "cy":
                name = "Cymraeg";
                break;
            case "tr":
                name = "Türk";
                break;
            case "yi":
                name = "ייִדיש";
                break;
            case "hr":
                name = "Hrvatski";
                break;
            case "am":
                name = "አማርኛ";
                break;
            case "az":
                name = "azərbaycan";
                break;
            case "be":
                name = "беларуская";
                break;
            case "eu":
                name = "euskara";
                break;
            case "et":
                name = "Eesti";
                break;
            case "gl":
                name = "galego";
                break;
            case "is":
                name = "íslenska";
                break;
            case "ga":
                name = "Gaeilge";
                break;
            case "sr":
                name = "Српски";
                break;
            case "sq":
                name = "shqip";
                break;
            case "ba":
                name = "Башҡорт";
                break;
            case "kk":
                name = "қазақ тілі";
                break;
            case "tg":
                name = "Tadzjikiska";
                break;
            case "gd":
                name = "Na h-alba";
                break;
            // Unknown codes return at once with the code as both fields, bypassing the shared
            // return below.
            default:
                return new Language(lang, lang);
        }

        // Reached only from a matching case, so name is always assigned here, as Java's
        // definite-assignment rule requires.
        return new Language(lang, name);
    }
}
