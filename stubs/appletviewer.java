// A plain stand-in for an applet viewer, not the real one (none runs here on Java 17): it hands the
// applet the name=value pairs of its command line as the page's <param> tags, then shows it in a
// window as fluctuation.main does. Run: java -cp target/classes stubs/appletviewer.java nt=40
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.Frame;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class appletviewer implements AppletStub { // hôte de l'applet
	Map<String, String> parms=new HashMap<>(); // les paramètres de la page

	public String getParameter(String name) { return parms.get(name); }
	public boolean isActive() { return true; }
	public URL getDocumentBase() { return null; }
	public URL getCodeBase() { return null; }
	public AppletContext getAppletContext() { return null; }
	public void appletResize(int width, int height) {}

	public static void main(String[] args) {
		appletviewer stub=new appletviewer();
		for(String a : args) { // name=value
			int i=a.indexOf('=');
			if(i>0) stub.parms.put(a.substring(0, i), a.substring(i+1));
		}
		fluctuation applet=new fluctuation(); // l'applet
		applet.setStub(stub);
		applet.init();
		applet.start();
		Frame frame=new Frame("fluctuation"); // la fenêtre
		frame.addWindowListener(new WindowAdapter() { // quitter: stop, destroy, puis exit
			public void windowClosing(WindowEvent e) {
				applet.stop(); applet.destroy();
				System.exit(0);
			}
		});
		frame.add(applet);
		frame.setSize(500,200);
		frame.setVisible(true);
	}
}
