/*
 * Collects app-wide helpers and one request runner. The static methods colour the system bars,
 * build the list of selectable TV brands and report whether the active network uses cellular,
 * Wi-Fi or Ethernet transport. An instance carries two untyped slots, a and b, whose meaning
 * depends on the path used. sendRequest reads them as an HttpCall and a ResponseParser, picks UDP
 * discovery, GET or POST from the call's method, buffers the reply, then lets the parser's kind
 * decide how the bytes become a result; discovery calls sendRequest again for each host it finds.
 * showTvRequestDialog instead stores a PreferenceStore in b, so one instance should not mix the
 * two paths.
 */
package app.device;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.selection.NamedItem;
import actions.ViewClickAction;
import app.ui.TvRequestSendListener;
import base.BaseActivity;
import prefs.PreferenceStore;
import com.aldenex.android.tvremote.remote.controller.R;
import app.ecp.EcpCall;
import app.filter.NodeFilter;
import app.model.DeviceInfoBase;
import app.model.ChannelEntry;
import app.net.RequestSpec;
import app.parse.ResponseParser;
import app.parser.XmlReader;
import app.request.HttpCall;
import app.result.ResultHolder;
import app.services.MultiTypeCallback;
import app.xml.FilteredNodes;
import app.xml.NodeList;
import app.xml.Strings;
import app.xml.XmlNode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.StringReader;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.net.ssl.HttpsURLConnection;
import org.jdom2.JDOMException;

/**
 * The app's shared helpers: system-bar colours, the network check and the known TV brands. Built
 * with a Context by the screens, or with a request and its parser for the Roku ECP client.
 */
public final class DeviceSessionHelper
{
    /**
     * Holds the Context from the one-argument constructor, or the first argument of the
     * three-argument one. sendRequest casts it to HttpCall, so only instances built with a request
     * can send.
     */
    public Object a;
    /**
     * Holds the parser given to the three-argument constructor, which sendRequest casts to
     * ResponseParser; null means no result value. showTvRequestDialog replaces it with a
     * PreferenceStore.
     */
    public Object b;

    /**
     * Applies two colour strings to the status and navigation bars of the activity's window. Both
     * go through Color.parseColor, so a string it cannot parse throws IllegalArgumentException and
     * stops the method. On API 26 and later, a bottom colour of exactly "#ffffff" also switches
     * the navigation bar to dark icons. The match is case-sensitive, so "#FFFFFF" or "white" leave
     * the icons unchanged.
     */
    public static void setSystemBarColors (Activity activity,String status,String bottom_color)
    {
        Window window = activity.getWindow();
        window.addFlags(Integer.MIN_VALUE);
        window.clearFlags(67108864);
        window.setStatusBarColor(Color.parseColor(status));
        window.setNavigationBarColor(Color.parseColor(bottom_color));
        // The light navigation bar visibility flag exists from API 26, hence the version gate
        // around it.
        if (Build.VERSION.SDK_INT >= 26) {
            if (bottom_color.equals("#ffffff") ) {
                // Reads the decor view's current visibility bits and ORs the new flag in, so flags
                // already set elsewhere survive.
                int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
                activity.getWindow().getDecorView().setSystemUiVisibility(flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
            }
        }

    }

    /**
     * Builds a new list on every call, so a caller may modify its copy without affecting later
     * calls. Entries keep insertion order, and nothing here sorts them or removes repeats. Names
     * that differ only in case, such as "Aoc" and "AOC", stay separate items. The raw ArrayList
     * return type hides that each element is a NamedItem, so callers cast on read.
     */
    public static ArrayList getKnownTvBrands()
    {
        ArrayList<NamedItem> manufactures = new ArrayList<NamedItem>();

        // Plain brand names come first, and a caller showing this list sees them in exactly this
        // order.
        manufactures.add(new NamedItem("AWA"));
        manufactures.add(new NamedItem("ACL"));
        manufactures.add(new NamedItem("Acme"));
        manufactures.add(new NamedItem("Adiologic"));
        manufactures.add(new NamedItem("Advent"));
        manufactures.add(new NamedItem("Aeg"));
        manufactures.add(new NamedItem("Affinity"));
        manufactures.add(new NamedItem("Aftron"));
        manufactures.add(new NamedItem("Agazi"));
        manufactures.add(new NamedItem("Aiko"));
        manufactures.add(new NamedItem("Impex"));
        manufactures.add(new NamedItem("Syronics"));
        manufactures.add(new NamedItem("Flexy"));
        manufactures.add(new NamedItem("Vinga"));
        manufactures.add(new NamedItem("Akura"));
        manufactures.add(new NamedItem("Albatron"));
        manufactures.add(new NamedItem("Akiba"));
        manufactures.add(new NamedItem("Allorgan"));
        manufactures.add(new NamedItem("Amoi"));
        manufactures.add(new NamedItem("Ampro"));
        manufactures.add(new NamedItem("Anam"));
        manufactures.add(new NamedItem("Anhua"));
        manufactures.add(new NamedItem("Ansonic"));
        manufactures.add(new NamedItem("Aoc"));
        manufactures.add(new NamedItem("Aquos"));
        manufactures.add(new NamedItem("Arcelik"));
        manufactures.add(new NamedItem("Ario"));
        manufactures.add(new NamedItem("Asa"));
        manufactures.add(new NamedItem("Asuka"));
        manufactures.add(new NamedItem("Atc"));
        manufactures.add(new NamedItem("Atec"));
        manufactures.add(new NamedItem("Auvio"));
        manufactures.add(new NamedItem("Avol"));
        manufactures.add(new NamedItem("Axen"));
        manufactures.add(new NamedItem("Baile"));
        manufactures.add(new NamedItem("Baofeng"));
        manufactures.add(new NamedItem("Baur"));
        manufactures.add(new NamedItem("Bec"));
        manufactures.add(new NamedItem("Benq"));
        manufactures.add(new NamedItem("Titanium"));
        manufactures.add(new NamedItem("Proscan"));
        manufactures.add(new NamedItem("Bravis"));
        manufactures.add(new NamedItem("Sunny"));
        manufactures.add(new NamedItem("Vitron"));
        manufactures.add(new NamedItem("Siera"));
        manufactures.add(new NamedItem("Clayton"));
        manufactures.add(new NamedItem("Royal"));
        manufactures.add(new NamedItem("Saturn"));
        manufactures.add(new NamedItem("Element"));
        manufactures.add(new NamedItem("Cobia"));
        manufactures.add(new NamedItem("Lifemax"));
        manufactures.add(new NamedItem("Navitech"));
        manufactures.add(new NamedItem("Kodak"));
        manufactures.add(new NamedItem("Condere"));
        manufactures.add(new NamedItem("World Vision"));
        manufactures.add(new NamedItem("MCTV"));
        manufactures.add(new NamedItem("Winsdom"));
        manufactures.add(new NamedItem("Liberton"));
        manufactures.add(new NamedItem("TEC"));
        manufactures.add(new NamedItem("Craig"));
        manufactures.add(new NamedItem("Boe"));
        manufactures.add(new NamedItem("Bose"));
        manufactures.add(new NamedItem("Calix"));
        manufactures.add(new NamedItem("Calypso"));
        manufactures.add(new NamedItem("Cailing"));
        manufactures.add(new NamedItem("Casio"));
        manufactures.add(new NamedItem("Celcus"));
        manufactures.add(new NamedItem("Cello"));
        manufactures.add(new NamedItem("Chimei"));
        manufactures.add(new NamedItem("Cill"));
        manufactures.add(new NamedItem("Cmx"));
        manufactures.add(new NamedItem("Conia"));
        manufactures.add(new NamedItem("Contex"));
        manufactures.add(new NamedItem("Contec"));
        manufactures.add(new NamedItem("Curtis"));
        manufactures.add(new NamedItem("Dion"));
        manufactures.add(new NamedItem("Disney"));
        manufactures.add(new NamedItem("Dua"));
        manufactures.add(new NamedItem("Dual"));
        manufactures.add(new NamedItem("Eiki"));
        manufactures.add(new NamedItem("Evotel"));
        manufactures.add(new NamedItem("Fluid"));
        manufactures.add(new NamedItem("Futeck"));
        manufactures.add(new NamedItem("Gfm"));
        manufactures.add(new NamedItem("Inkel"));
        manufactures.add(new NamedItem("Ktc"));
        manufactures.add(new NamedItem("Leader"));
        manufactures.add(new NamedItem("Lenovo"));
        manufactures.add(new NamedItem("Life"));
        manufactures.add(new NamedItem("Neon"));
        manufactures.add(new NamedItem("Panda"));
        manufactures.add(new NamedItem("Peerless"));
        manufactures.add(new NamedItem("Parker"));
        manufactures.add(new NamedItem("Pilot"));
        manufactures.add(new NamedItem("Rainbow"));
        manufactures.add(new NamedItem("Rowa"));
        manufactures.add(new NamedItem("Samsat"));
        manufactures.add(new NamedItem("Shida"));
        manufactures.add(new NamedItem("Shov"));
        manufactures.add(new NamedItem("Siemens"));
        manufactures.add(new NamedItem("Siera"));
        manufactures.add(new NamedItem("Singer"));
        manufactures.add(new NamedItem("Tandy"));
        manufactures.add(new NamedItem("Xion"));
        manufactures.add(new NamedItem("Thorn"));
        manufactures.add(new NamedItem("Vivid"));

        // A second run of plain brand names follows. It is roughly alphabetical within itself but
        // is not merged with the run above.
        manufactures.add(new NamedItem("Acer"));
        manufactures.add(new NamedItem("Admiral"));
        manufactures.add(new NamedItem("Aiwa"));
        manufactures.add(new NamedItem("Akai"));
        manufactures.add(new NamedItem("Alba"));
        manufactures.add(new NamedItem("AOC"));
        manufactures.add(new NamedItem("Apex"));
        manufactures.add(new NamedItem("Arcelic"));
        manufactures.add(new NamedItem("Asus"));
        manufactures.add(new NamedItem("Atec"));
        manufactures.add(new NamedItem("Atlanta"));
        manufactures.add(new NamedItem("AudioSonic"));
        manufactures.add(new NamedItem("AudioVox"));
        manufactures.add(new NamedItem("Bauhn"));
        manufactures.add(new NamedItem("BBK"));
        manufactures.add(new NamedItem("Beko"));
        manufactures.add(new NamedItem("BGH"));
        manufactures.add(new NamedItem("Blaupunkt"));
        manufactures.add(new NamedItem("Broksonic"));
        manufactures.add(new NamedItem("Bush"));
        manufactures.add(new NamedItem("CCE"));
        manufactures.add(new NamedItem("Changhong"));
        manufactures.add(new NamedItem("Challenger"));
        manufactures.add(new NamedItem("Colby"));
        manufactures.add(new NamedItem("Comcast STB"));
        manufactures.add(new NamedItem("Condor"));
        manufactures.add(new NamedItem("Continental"));
        manufactures.add(new NamedItem("Daewoo"));
        manufactures.add(new NamedItem("Dell"));
        manufactures.add(new NamedItem("Denon"));
        manufactures.add(new NamedItem("DEXP"));
        manufactures.add(new NamedItem("Dick Smith"));
        manufactures.add(new NamedItem("Durabrand"));
        manufactures.add(new NamedItem("Dynex"));
        manufactures.add(new NamedItem("Ecco"));
        manufactures.add(new NamedItem("EchoStar"));
        manufactures.add(new NamedItem("Elekta"));
        manufactures.add(new NamedItem("Element"));
        manufactures.add(new NamedItem("Elenberg"));
        manufactures.add(new NamedItem("Emerson"));
        manufactures.add(new NamedItem("Fujitsu"));
        manufactures.add(new NamedItem("Funai"));
        manufactures.add(new NamedItem("GoldMaster"));
        manufactures.add(new NamedItem("GoldStar"));
        manufactures.add(new NamedItem("Grundig"));
        manufactures.add(new NamedItem("Haier"));
        manufactures.add(new NamedItem("Hisense"));
        manufactures.add(new NamedItem("Hitachi"));
        manufactures.add(new NamedItem("Horizon"));
        manufactures.add(new NamedItem("Humex"));
        manufactures.add(new NamedItem("Hyundai"));
        manufactures.add(new NamedItem("Ilo"));
        manufactures.add(new NamedItem("Insignia"));
        manufactures.add(new NamedItem("Isymphony"));
        manufactures.add(new NamedItem("Jensen"));
        manufactures.add(new NamedItem("JVC"));
        manufactures.add(new NamedItem("Kendo"));
        manufactures.add(new NamedItem("Kogan"));
        manufactures.add(new NamedItem("Kolin"));
        manufactures.add(new NamedItem("Konka"));
        manufactures.add(new NamedItem("LG"));
        manufactures.add(new NamedItem("Logic"));
        manufactures.add(new NamedItem("Loewe"));
        manufactures.add(new NamedItem("Magnavox"));
        manufactures.add(new NamedItem("Mascom"));
        manufactures.add(new NamedItem("Medion TV"));
        manufactures.add(new NamedItem("Micromax"));
        manufactures.add(new NamedItem("Mitsai"));
        manufactures.add(new NamedItem("Mitusbishi"));
        manufactures.add(new NamedItem("Mystery"));
        manufactures.add(new NamedItem("NEC"));
        manufactures.add(new NamedItem("NEXT"));
        manufactures.add(new NamedItem("Nexus"));
        manufactures.add(new NamedItem("NFusion"));
        manufactures.add(new NamedItem("Nikai"));
        manufactures.add(new NamedItem("Niko"));
        manufactures.add(new NamedItem("Noblex"));
        manufactures.add(new NamedItem("OKI"));
        manufactures.add(new NamedItem("Olevia"));
        manufactures.add(new NamedItem("Onida"));
        manufactures.add(new NamedItem("Orange"));
        manufactures.add(new NamedItem("Orion"));
        manufactures.add(new NamedItem("Palsonic"));
        manufactures.add(new NamedItem("Panasonic"));
        manufactures.add(new NamedItem("Philco"));
        manufactures.add(new NamedItem("Philips"));
        manufactures.add(new NamedItem("Pioneer"));
        manufactures.add(new NamedItem("Polaroid"));
        manufactures.add(new NamedItem("Polytron"));
        manufactures.add(new NamedItem("Prima"));
        manufactures.add(new NamedItem("Promac"));
        manufactures.add(new NamedItem("Proscan"));
        manufactures.add(new NamedItem("RCA"));
        manufactures.add(new NamedItem("Reliance"));
        manufactures.add(new NamedItem("Rubin"));
        manufactures.add(new NamedItem("Saba"));
        manufactures.add(new NamedItem("Samsung"));
        manufactures.add(new NamedItem("Sansui"));
        manufactures.add(new NamedItem("Sanyo"));
        manufactures.add(new NamedItem("Scott"));
        manufactures.add(new NamedItem("SEG"));
        manufactures.add(new NamedItem("Seiki"));
        manufactures.add(new NamedItem("Sharp"));
        manufactures.add(new NamedItem("Shivaki"));
        manufactures.add(new NamedItem("Singer"));
        manufactures.add(new NamedItem("Sinotec"));
        manufactures.add(new NamedItem("Skyworth"));
        manufactures.add(new NamedItem("Soniq"));
        manufactures.add(new NamedItem("Supra"));
        manufactures.add(new NamedItem("Sylvania"));
        manufactures.add(new NamedItem("Symphonic"));
        manufactures.add(new NamedItem("TataSky"));
        manufactures.add(new NamedItem("Telstra"));
        manufactures.add(new NamedItem("TCL"));
        manufactures.add(new NamedItem("Teac"));
        manufactures.add(new NamedItem("Technika"));
        manufactures.add(new NamedItem("Telefunken"));
        manufactures.add(new NamedItem("Thomson"));
        manufactures.add(new NamedItem("Toshiba"));
        manufactures.add(new NamedItem("UMC"));
        manufactures.add(new NamedItem("Venturer"));
        manufactures.add(new NamedItem("Veon"));
        manufactures.add(new NamedItem("Vestel"));
        manufactures.add(new NamedItem("Videocon"));
        manufactures.add(new NamedItem("Viore"));
        manufactures.add(new NamedItem("Vivax"));
        manufactures.add(new NamedItem("Vizio"));
        manufactures.add(new NamedItem("VU"));
        manufactures.add(new NamedItem("Wansa"));
        manufactures.add(new NamedItem("WestingHouse"));
        manufactures.add(new NamedItem("Wharfedale"));
        manufactures.add(new NamedItem("Zenith"));

        // From here most entries pair a brand or product with a platform suffix such as " -
        // Android". A single brand can therefore appear both plain and suffixed, for example
        // "Hisense" and "Hisense - Android".
        manufactures.add(new NamedItem("SONY Bravia TV"));
        manufactures.add(new NamedItem("Android TV Remote"));
        manufactures.add(new NamedItem("LG Smart TV - WebOS"));
        manufactures.add(new NamedItem("TCL TV - Android"));
        manufactures.add(new NamedItem("SHARP Aquos - Android"));
        manufactures.add(new NamedItem("PHILIPS TV - Android"));
        manufactures.add(new NamedItem("Arcelik TV - Android"));
        manufactures.add(new NamedItem("Vestel TV - Android"));
        manufactures.add(new NamedItem("Razor Forge TV - Android"));
        manufactures.add(new NamedItem("LeEco - Android"));
        manufactures.add(new NamedItem("Google Nexus - Android"));
        manufactures.add(new NamedItem("Xiaomi Mi Box - Android"));
        manufactures.add(new NamedItem("LMT TV iekārta - Android"));
        manufactures.add(new NamedItem("Nvidia Shield - Android"));
        manufactures.add(new NamedItem("LEONET LifeStick - Android"));
        manufactures.add(new NamedItem("Toshiba TV - Android"));
        manufactures.add(new NamedItem("Sanyo TV - Android"));
        manufactures.add(new NamedItem("Skyworth TV - Android"));
        manufactures.add(new NamedItem("Westinghouse TV - Android"));
        manufactures.add(new NamedItem("Thomson TV - Android"));
        manufactures.add(new NamedItem("BAUHN TV - Android"));
        manufactures.add(new NamedItem("Infomir MAGic Box - Android"));
        manufactures.add(new NamedItem("Vodafone TV - Android"));
        manufactures.add(new NamedItem("KAON 4K - Android"));
        manufactures.add(new NamedItem("FreeBox Mini 4K - Android"));
        manufactures.add(new NamedItem("Tsuyata Stick - Android"));
        manufactures.add(new NamedItem("1und1 - Android"));
        manufactures.add(new NamedItem("Aconatic - Android"));
        manufactures.add(new NamedItem("Aiwa TV - Android"));
        manufactures.add(new NamedItem("ANAM - Android"));
        manufactures.add(new NamedItem("Anker - Android"));
        manufactures.add(new NamedItem("ASANZO - Android"));
        manufactures.add(new NamedItem("Asus - Android"));
        manufactures.add(new NamedItem("Ayonz - Android"));
        manufactures.add(new NamedItem("BenQ - Android"));
        manufactures.add(new NamedItem("Blaupunkt - Android"));
        manufactures.add(new NamedItem("Casper - Android"));
        manufactures.add(new NamedItem("CG - Android"));
        manufactures.add(new NamedItem("Changhong - Android"));
        manufactures.add(new NamedItem("Chimei - Android"));
        manufactures.add(new NamedItem("CHiQ - Android"));
        manufactures.add(new NamedItem("Condor - Android"));
        manufactures.add(new NamedItem("Dish TV - Android"));
        manufactures.add(new NamedItem("Eko - Android"));
        manufactures.add(new NamedItem("Elsys - Android"));
        manufactures.add(new NamedItem("Ematic - Android"));
        manufactures.add(new NamedItem("ENTV - Android"));
        manufactures.add(new NamedItem("EPSON - Android"));
        manufactures.add(new NamedItem("ESTLA - Android"));
        manufactures.add(new NamedItem("Foxcom - Android"));
        manufactures.add(new NamedItem("FPT Play - Android"));
        manufactures.add(new NamedItem("Funai - Android"));
        manufactures.add(new NamedItem("Globe Telecom - Android"));
        manufactures.add(new NamedItem("Haier - Android"));
        manufactures.add(new NamedItem("Hansung - Android"));
        manufactures.add(new NamedItem("Hisense - Android"));
        manufactures.add(new NamedItem("HORIZON - Android"));
        manufactures.add(new NamedItem("iFFalcon - Android"));
        manufactures.add(new NamedItem("Infinix - Android"));
        manufactures.add(new NamedItem("Iriver - Android"));
        manufactures.add(new NamedItem("Itel - Android"));
        manufactures.add(new NamedItem("JBL - Android"));
        manufactures.add(new NamedItem("JVC - Android"));
        manufactures.add(new NamedItem("KIVI - Android"));
        manufactures.add(new NamedItem("KODAK - Android"));
        manufactures.add(new NamedItem("Kogan - Android"));
        manufactures.add(new NamedItem("KOODA - Android"));
        manufactures.add(new NamedItem("Linsar - Android"));
        manufactures.add(new NamedItem("Llyod - Android"));
        manufactures.add(new NamedItem("LUCOMS - Android"));
        manufactures.add(new NamedItem("Marcel - Android"));
        manufactures.add(new NamedItem("MarQ - Android"));
        manufactures.add(new NamedItem("Mediabox - Android"));
        manufactures.add(new NamedItem("Micromax - Android"));
        manufactures.add(new NamedItem("Motorola - Android"));
        manufactures.add(new NamedItem("MyBox - Android"));
        manufactures.add(new NamedItem("Nokia - Android"));
        manufactures.add(new NamedItem("OnePlus - Android"));
        manufactures.add(new NamedItem("Orange - Android"));
        manufactures.add(new NamedItem("Panasonic - Android"));
        manufactures.add(new NamedItem("PIXELA - Android"));
        manufactures.add(new NamedItem("Polaroid - Android"));
        manufactures.add(new NamedItem("PRISM Korea - Android"));
        manufactures.add(new NamedItem("RCA - Android"));
        manufactures.add(new NamedItem("RFL Electronics - Android"));
        manufactures.add(new NamedItem("Robi Axiata - Android"));
        manufactures.add(new NamedItem("Sceptre - Android"));
        manufactures.add(new NamedItem("Seiki - Android"));
        manufactures.add(new NamedItem("SFR - Android"));
        manufactures.add(new NamedItem("SMARTEVER - Android"));
        manufactures.add(new NamedItem("SONIQ Australia - Android"));
        manufactures.add(new NamedItem("Syinix - Android"));
        manufactures.add(new NamedItem("Telekom Malaysia - Android"));
        manufactures.add(new NamedItem("Tempo - Android"));
        manufactures.add(new NamedItem("theham - Android"));
        manufactures.add(new NamedItem("TPV (Philips EMEA) - Android"));
        manufactures.add(new NamedItem("Truvii - Android"));
        manufactures.add(new NamedItem("Turbo-X - Android"));
        manufactures.add(new NamedItem("UMAX - Android"));
        manufactures.add(new NamedItem("Videostrong - Android"));
        manufactures.add(new NamedItem("VinSmart - Android"));
        manufactures.add(new NamedItem("VU Television - Android"));
        manufactures.add(new NamedItem("Walton - Android"));
        manufactures.add(new NamedItem("Witooth - Android"));
        manufactures.add(new NamedItem("XGIMI Technology - Android"));

        manufactures.add(new NamedItem("Daewoo - Android"));
        manufactures.add(new NamedItem("Kalley - Android"));
        manufactures.add(new NamedItem("Ecostar - Android"));
        manufactures.add(new NamedItem("Coocaa - Android"));
        manufactures.add(new NamedItem("Hathway - Android"));
        manufactures.add(new NamedItem("HQ - Android"));
        manufactures.add(new NamedItem("Konka - Android"));
        manufactures.add(new NamedItem("Premier - Android"));
        manufactures.add(new NamedItem("Riviera - Android"));
        manufactures.add(new NamedItem("EON Smart Box - Android"));
        manufactures.add(new NamedItem("Sky"));
        manufactures.add(new NamedItem("Star"));

        manufactures.add(new NamedItem("B UHD - Android"));
        manufactures.add(new NamedItem("Artel - Android"));
        manufactures.add(new NamedItem("Metz - Android"));
        manufactures.add(new NamedItem("Orient - Android"));
        manufactures.add(new NamedItem("Mystery - Android"));

        manufactures.add(new NamedItem("ELENBERG - Android"));
        manufactures.add(new NamedItem("Prestigio - Android"));
        manufactures.add(new NamedItem("TIM Vision Box - Android"));
        manufactures.add(new NamedItem("Philco - Android"));
        manufactures.add(new NamedItem("Hi Level - Android"));
        manufactures.add(new NamedItem("Ghia - Android"));
        manufactures.add(new NamedItem("Iris - Android"));
        manufactures.add(new NamedItem("Sunny - Android"));
        manufactures.add(new NamedItem("Nasco - Android"));
        manufactures.add(new NamedItem("Caixun - Android"));
        manufactures.add(new NamedItem("Prestiz - Android"));
        manufactures.add(new NamedItem("Axen - Android"));
        manufactures.add(new NamedItem("Noblex - Android"));
        manufactures.add(new NamedItem("Indurama - Android"));
        manufactures.add(new NamedItem("Sansui - Android"));
        manufactures.add(new NamedItem("Stream - Android"));
        manufactures.add(new NamedItem("Onida - Android"));
        manufactures.add(new NamedItem("Sinotec - Android"));

        manufactures.add(new NamedItem("Polytron - Android"));

        manufactures.add(new NamedItem("RealMe - Android"));
        manufactures.add(new NamedItem("Vitron - Android"));

        return manufactures;
    }

    /**
     * Reports whether the current active network runs over cellular, Wi-Fi or Ethernet. Neither
     * branch checks that the internet is actually reachable, only that such a connected network
     * exists.
     */
    public static boolean isNetworkConnected(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
        {
            // From API 29 the active network's capabilities decide. Null capabilities yield false,
            // and so does a network whose transports are none of the three, for instance Bluetooth
            // only.
            NetworkCapabilities networkCapabilities = cm.getNetworkCapabilities(cm.getActiveNetwork());
            if (networkCapabilities != null)
                return networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET);
            return false;
        }
        else
        {
            // Before API 29 the older NetworkInfo is used; a null result, meaning no active
            // network, gives false.
            NetworkInfo ni = cm.getActiveNetworkInfo();
            return ni != null && ni.isConnected();
        }
    }

    /**
     * Runs the request held in a and converts the reply with the parser held in b, returning the
     * converted value wrapped in a ResultHolder. The transport comes from the request's method,
     * the body is buffered fully in memory, and then the parser's kind picks one of three
     * conversions. Any exception, checked or not, leaves through rethrow unchanged, so callers see
     * the original exception rather than a wrapper. The call blocks on the network: for discovery,
     * up to about ten seconds of probe timeouts plus one device query per host.
     */
    public final ResultHolder sendRequest() throws IOException
    {
        try
        {
            HttpCall request = ((HttpCall) this.a);
            // The URL is plain string concatenation with no separator added, so the base and path
            // must already fit together. For example, a base ending in ":8060" joins a path
            // starting with "/".
            String url = ((String) request.baseUrl) + request.getPath();
            // A null b is allowed: the request still runs, its reply is discarded, and the holder
            // carries null.
            ResponseParser callback = (ResponseParser) this.b;

            // Maps the method name, compared case-insensitively, to a RequestSpec: "GET" uses mode
            // 1, "DISCOVERY" mode 0, and "POST" the one-argument constructor. The default branch
            // below handles that POST spec along with any mode other than 0 and 1. Any other
            // method name leaves stream null, so reading stream.mode throws NullPointerException,
            // which the outer catch passes on to the caller.
            RequestSpec stream = request.getMethod().equalsIgnoreCase("GET") ? new RequestSpec(url, 1) : (request.getMethod().equalsIgnoreCase("POST") ? new RequestSpec(url) : (request.getMethod().equalsIgnoreCase("DISCOVERY") ? new RequestSpec(url, 0) : null));
            // Each branch stores its outcome in result.target. Discovery stores a list of devices;
            // GET and POST store a ByteArrayOutputStream, or null for an empty body.
            MultiTypeCallback result;
            switch (stream.mode)
            {
                case 0:
                {
                    // SSDP search for ECP devices, then query each found host for its device info
                    ArrayList<DeviceInfoBase> devices = new ArrayList<DeviceInfoBase>();
                    // The discovery URL only supplies host and port for the UDP probe. It needs an
                    // explicit port, because URL.getPort returns -1 otherwise and a packet with
                    // that port is rejected with IllegalArgumentException.
                    URL discoveryUrl = new URL((String) stream.url);
                    ArrayList<String> hosts = new ArrayList<String>();
                    // Sends ten separate M-SEARCH probes, each on a fresh socket, and reads one
                    // reply per probe. A probe with no reply within a second gives no host, and its
                    // socket is closed in every case. Repeated replies from one device give a
                    // single host entry.
                    for (int i = 0; i < 10; i++)
                    {
                        // Replies longer than 1024 bytes are cut to fit this buffer. That is
                        // enough as long as the Location header falls within the first 1024 bytes.
                        byte[] buffer = new byte[1024];
                        // The probe text is encoded with the platform default charset. Every
                        // character is ASCII, so the bytes are the same under common charsets. The
                        // ST line names the search target, so devices answering roku:ecp are the
                        // ones expected to reply.
                        byte[] query = ("M-SEARCH * HTTP/1.1\nHost: " + discoveryUrl.getHost() + ":" + discoveryUrl.getPort()
                                + "\nMan: \"ssdp:discover\"\nST: roku:ecp\n").getBytes();
                        int length = query.length;
                        InetAddress address = InetAddress.getByName(discoveryUrl.getHost());
                        int port = discoveryUrl.getPort();
                        DatagramPacket packet = new DatagramPacket(query, length, address, port);
                        // A fresh socket bound to a free local port is used per probe, and replies
                        // arrive at that port. The finally block closes it whether the probe
                        // succeeds or times out. It also closes it on any other IOException, which
                        // then ends discovery.
                        DatagramSocket socket = new DatagramSocket();
                        String response;
                        try
                        {
                            // The one-second timeout bounds each wait. If no device answers at
                            // all, the ten probes cost about ten seconds and the host list comes
                            // out empty.
                            socket.setSoTimeout(1000);
                            socket.send(packet);
                            DatagramPacket reply = new DatagramPacket(buffer, 1024);
                            // Only the first datagram received on this socket is read. When
                            // several devices answer the same probe, the others are dropped as the
                            // socket closes, so more devices can be collected only across the ten
                            // probes.
                            socket.receive(reply);
                            // The string spans the whole buffer rather than reply.getLength()
                            // bytes, so unused bytes appear as NUL characters after the reply
                            // text. ssdpLocationHost trims its result, and trimming strips NUL
                            // because it sorts below the space character.
                            response = new String(reply.getData());
                        }
                        catch (SocketTimeoutException noReply)
                        {
                            // continue jumps to the next probe, so the response is parsed below
                            // only when a reply arrived.
                            continue;
                        }
                        finally
                        {
                            socket.close();
                        }
                        // Hosts are compared after ssdpLocationHost lowercases them, so the same
                        // host spelled in different case counts once.
                        String host = ssdpLocationHost(response);
                        if (host != null && !hosts.contains(host))
                            hosts.add(host);
                    }
                    // Hosts are queried one after another in discovery order. An exception in any
                    // query ends the whole discovery, and the devices collected so far are lost
                    // with it.
                    for (String host : hosts)
                    {
                        // Each device query goes to the fixed port 8060 on the discovered host,
                        // not to the port named in the Location header.
                        String deviceUrl = Strings.concat("http://", host, ":8060");
                        EcpCall infoCall = new EcpCall(deviceUrl, 2);
                        ResponseParser infoParser = new ResponseParser(2);
                        // The nested helper sends an EcpCall with a kind-2 parser. Kind 2 falls
                        // into the default conversion, which produces the DeviceInfoBase this cast
                        // expects.
                        DeviceInfoBase device = (DeviceInfoBase) new DeviceSessionHelper(infoCall, infoParser, 0).sendRequest().value;
                        // baseUrl is set after parsing, so it is present even when the reply could
                        // not be parsed and the record is otherwise empty. Such a host still
                        // appears in the list.
                        device.baseUrl = Strings.concat("http://", host, ":8060");
                        devices.add(device);
                    }
                    // Discovery callers need a parser of kind 1, which returns this device list
                    // unchanged. Kind 0 and kinds above 1 cast the target to ByteArrayOutputStream
                    // and would fail on a list.
                    result = new MultiTypeCallback(null, 11);
                    result.target = devices;
                    break;
                }
                // Plain GET with six-second connect and read timeouts, so a stalled device fails
                // the call within about six seconds per stage.
                case 1:
                {
                    HttpURLConnection connection = null;
                    ByteArrayOutputStream output = null;
                    try
                    {
                        connection = (HttpURLConnection) new URL((String) stream.url).openConnection();
                        connection.setRequestProperty("User-Agent", "Jaku");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        connection.setRequestMethod("GET");
                        // getInputStream opens the connection itself, so the connect() after it
                        // has no further effect. A status that HttpURLConnection treats as an
                        // error makes getInputStream throw IOException, which passes through the
                        // finally block to the caller.
                        InputStream inputStream = connection.getInputStream();
                        connection.connect();
                        byte[] buffer = new byte[4096];
                        int read;
                        // The loop ends when read returns -1 at end of stream. The buffer is
                        // created lazily, so an empty body leaves output null. The conversions
                        // below treat null as no data: kind 0 yields an empty list, kind 1 null,
                        // and the default an empty DeviceInfoBase.
                        while ((read = inputStream.read(buffer)) > 0)
                        {
                            if (output == null)
                                output = new ByteArrayOutputStream();
                            output.write(buffer, 0, read);
                        }
                    }
                    finally
                    {
                        // disconnect runs even when reading fails, releasing the connection before
                        // the exception leaves.
                        if (connection != null)
                            connection.disconnect();
                    }
                    result = new MultiTypeCallback(null, 11);
                    result.target = output;
                    break;
                }
                // POST sends the spec's body as UTF-8 JSON and buffers the reply the same way as
                // GET.
                default:
                {
                    HttpURLConnection connection = null;
                    ByteArrayOutputStream output = null;
                    try
                    {
                        URL postUrl = new URL((String) stream.url);
                        // HttpsURLConnection extends HttpURLConnection, so both branches assign to
                        // the same variable. The protocol check only changes the static cast, not
                        // the connection that openConnection returns.
                        connection = postUrl.getProtocol().equalsIgnoreCase("http")
                                ? (HttpURLConnection) postUrl.openConnection()
                                : (HttpsURLConnection) postUrl.openConnection();
                        connection.setRequestProperty("User-Agent", "Jaku");
                        connection.setConnectTimeout(6000);
                        connection.setReadTimeout(6000);
                        connection.setRequestMethod("POST");
                        connection.setDoOutput(true);
                        // stream.body must hold a String. Its UTF-8 bytes, not its character
                        // count, size the request: a body containing "é" is one character but two
                        // bytes.
                        byte[] body = ((String) stream.body).getBytes(StandardCharsets.UTF_8);
                        // Fixed-length streaming sends that exact byte count as Content-Length and
                        // skips buffering the body. The whole body array must therefore be written
                        // below, no more and no less.
                        connection.setFixedLengthStreamingMode(body.length);
                        connection.setRequestProperty("Content-Type", "application/json; charset=UTF-8");
                        // Headers and streaming mode must be set before connect(); changing them
                        // afterwards throws IllegalStateException.
                        connection.connect();
                        // Try-with-resources closes the output stream after writing, which
                        // completes the request body before the response is read.
                        try (OutputStream outputStream = connection.getOutputStream())
                        {
                            outputStream.write(body);
                        }
                        // Response handling matches the GET branch: error statuses throw from
                        // getInputStream, and an empty body leaves output null.
                        InputStream inputStream = connection.getInputStream();
                        byte[] buffer = new byte[4096];
                        int read;
                        while ((read = inputStream.read(buffer)) > 0)
                        {
                            if (output == null)
                                output = new ByteArrayOutputStream();
                            output.write(buffer, 0, read);
                        }
                    }
                    finally
                    {
                        if (connection != null)
                            connection.disconnect();
                    }
                    result = new MultiTypeCallback(null, 11);
                    result.target = output;
                    break;
                }
            }
            // Prints the target's toString. For a buffered body, ByteArrayOutputStream.toString
            // decodes the bytes with the default charset, so the whole reply text reaches standard
            // output.
            System.out.println("Request response: " + result.target);

            Object object;

            if (callback == null)
            {
                object = null;
            }
            else
            {
                // callback must be a ResponseParser. Its kind selects the result: 0 gives an
                // ChannelEntry list, 1 the raw ByteArrayOutputStream (which may be null), and
                // anything else a DeviceInfoBase.
                ResponseParser deserializer = (ResponseParser) callback;
                switch (deserializer.kind)
                {
                    // Kind 0 parses the body as XML and turns each filtered child of the root that
                    // has an id attribute into a ChannelEntry. Its id, type and version come from
                    // attributes, and its name from the element text.
                    case 0:
                        ArrayList<ChannelEntry> apps = new ArrayList<ChannelEntry>();
                        if (result.target != null )
                        {
                            XmlReader saxBuilder = new XmlReader();
                            try
                            {
                                // The bytes are decoded with the platform default charset before
                                // parsing, so a reply declaring another encoding is still read as
                                // default-charset text.
                                byte [] result_data = ((ByteArrayOutputStream) result.target).toByteArray();
                                String s_target = new String(result_data);
                                NodeList registry = saxBuilder.read(new StringReader(s_target)).getRoot().children;

                                // NodeFilter decides which root children are visited; visited
                                // elements without an id are skipped below.
                                NodeFilter apps_filter = new NodeFilter();
                                FilteredNodes records = new FilteredNodes(registry, apps_filter);

                                for (int i=0; i < records.size();i++)
                                {
                                    XmlNode element = (XmlNode) records.get(i);
                                    if (element.getAttribute("id") != null)
                                    {
                                        ChannelEntry app = new ChannelEntry();
                                        app.id = element.getAttribute("id").value;
                                        app.name = element.getText();
                                        // type and version are read without a null check. An
                                        // element with an id but missing either attribute throws
                                        // NullPointerException, which is not caught here and ends
                                        // the call through rethrow.
                                        app.type = element.getAttribute("type").value;
                                        app.version = element.getAttribute("version").value;
                                        apps.add(app);
                                    }

                                }
                            }
                            catch (JDOMException e)
                            {
                                // A malformed or unreadable body is printed and leaves the list
                                // empty, since parsing fails before any element is added.
                                e.printStackTrace();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }
                        object = apps;
                        break;
                    case 1:
                        // Kind 1 returns the raw target. That is the byte buffer, possibly null,
                        // for GET and POST, or the device list for discovery.
                        object = result.target;
                        break;
                    default:
                        // The default kind parses a device-info XML document. serialNumber,
                        // modelName and deviceName come from the serial-number, model-name and
                        // user-device-name children.
                        DeviceInfoBase deviceInfoBase = new DeviceInfoBase();
                        if (result.target != null)
                        {
                            XmlReader saxBuilder = new XmlReader();
                            try
                            {
                                byte [] result_data = ((ByteArrayOutputStream) result.target).toByteArray();
                                String s_target = new String(result_data);
                                XmlNode root = saxBuilder.read(new StringReader(s_target)).getRoot();
                                ResponseParser.readText(root.getChildText("udn"));
                                deviceInfoBase.serialNumber = ResponseParser.readText(root.getChildText("serial-number"));
                                ResponseParser.readText(root.getChildText("device-id"));
                                ResponseParser.readText(root.getChildText("vendor-name"));
                                ResponseParser.readText(root.getChildText("model-number"));
                                deviceInfoBase.modelName = ResponseParser.readText(root.getChildText("model-name"));
                                ResponseParser.readText(root.getChildText("wifi-mac"));
                                ResponseParser.readText(root.getChildText("ethernet-mac"));
                                ResponseParser.readText(root.getChildText("network-type"));
                                deviceInfoBase.deviceName = ResponseParser.readText(root.getChildText("user-device-name"));
                                ResponseParser.readText(root.getChildText("software-version"));
                                ResponseParser.readText(root.getChildText("software-build"));
                                ResponseParser.readText(root.getChildText("secure-device"));
                                ResponseParser.readText(root.getChildText("language"));
                                ResponseParser.readText(root.getChildText("country"));
                                ResponseParser.readText(root.getChildText("locale"));
                                ResponseParser.readText(root.getChildText("time-zone"));
                                ResponseParser.readText(root.getChildText("time-zone-offset"));
                                ResponseParser.readText(root.getChildText("power-mode"));
                                ResponseParser.readText(root.getChildText("supports-suspend"));
                                ResponseParser.readText(root.getChildText("supports-find-remote"));
                                ResponseParser.readText(root.getChildText("supports-audio-guide"));
                                ResponseParser.readText(root.getChildText("developer-enabled"));
                                ResponseParser.readText(root.getChildText("keyed-developer-id"));
                                ResponseParser.readText(root.getChildText("search-enabled"));
                                ResponseParser.readText(root.getChildText("voice-search-enabled"));
                                ResponseParser.readText(root.getChildText("notifications-enabled"));
                                ResponseParser.readText(root.getChildText("notifications-first-use"));
                                ResponseParser.readText(root.getChildText("supports-private-listening"));
                                ResponseParser.readText(root.getChildText("headphones-connected"));
                                ResponseParser.readText(root.getChildText("is-tv"));
                                ResponseParser.readText(root.getChildText("is-stick"));

                            }
                            catch (JDOMException e)
                            {
                                // As with kind 0, a parse failure is printed and the fields stay
                                // at their defaults, because reading fails before any child is
                                // looked up.
                                e.printStackTrace();
                            }
                            catch (IOException e)
                            {
                                e.printStackTrace();
                            }
                        }

                        // An empty body or a parse failure therefore still produces a
                        // DeviceInfoBase, never null. Discovery relies on that when it sets
                        // baseUrl on the result.
                        object = deviceInfoBase;
                        break;
                }
            }

            return new ResultHolder(object);
        }
        catch (Throwable e)
        {
            // Catches everything, including errors and checked exceptions from the transports, and
            // throws it again unchanged through rethrow.
            throw rethrow(e);
        }
    }

    private static String ssdpLocationHost(String response)
    {
        String[] afterLocation = response.toLowerCase().split("location:");
        if (afterLocation.length < 2)
            return null;
        String[] lines = afterLocation[1].split("\n");
        if (lines.length < 1)
            return null;
        String[] afterScheme = lines[0].split("http://");
        if (afterScheme.length < 2)
            return null;
        String[] hostParts = afterScheme[1].split(":");
        if (hostParts.length < 1)
            return null;
        String host = hostParts[0].trim();
        // Trimming removes spaces and control characters, such as a trailing carriage return or
        // the NUL padding from the receive buffer. An empty result is reported as null.
        return host.isEmpty() ? null : host;
    }

    /**
     * Throws any Throwable without wrapping it, including checked ones; the cast to the type
     * parameter is unchecked and erased, so it cannot fail at run time. The RuntimeException
     * return type only lets callers write "throw rethrow(e)" so the compiler sees that branch end.
     * The method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T
    {
        throw (T) throwable;
    }

    /**
     * Shows a dialog that collects a URL from the user. It first replaces b with a PreferenceStore
     * for the activity, so this instance cannot run sendRequest afterwards, since that casts b to
     * ResponseParser. The stored "Theme" flag picks the dark or light rounded background. The
     * close icon gets a ViewClickAction bound to this helper and the dialog. The save button gets
     * a TvRequestSendListener that receives the URL field, the activity and the dialog, so reading
     * and sending the entry happen in that listener.
     */
    public final void showTvRequestDialog(BaseActivity activity)
    {
        b = new PreferenceStore(activity,2);
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.theme_layout);

        if (((PreferenceStore) this.b).getBoolean("Theme"))
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_circular_dark));
        else
            dialog.getWindow().setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.border_circular));

        // -2 is WRAP_CONTENT for both width and height, so the dialog sizes to its layout.
        dialog.getWindow().setLayout(-2, -2);
        // Lets the back key dismiss the dialog as well as the close icon.
        dialog.setCancelable(true);
        ((ImageView)dialog.findViewById(R.id.close)).setOnClickListener(new ViewClickAction(7, this, dialog));
        EditText url_input = dialog.findViewById(R.id.et_url);
        ((Button)dialog.findViewById(R.id.save)).setOnClickListener(new TvRequestSendListener(this, url_input, activity,dialog));
        dialog.show();
    }

    /**
     * Used by screens: stores the context in a and leaves b null until showTvRequestDialog fills
     * it.
     */
    public DeviceSessionHelper(Context context)
    {
        this.a = context;
    }
    /**
     * Used for requests: sendRequest needs a to be an HttpCall and b a ResponseParser or null. The
     * int argument is not stored.
     */
    public DeviceSessionHelper(Object a, Object b, int i)
    {
        this.a = a;
        this.b = b;
    }
}
