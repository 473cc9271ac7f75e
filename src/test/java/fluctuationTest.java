import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.net.URL;
import java.util.Map;
import org.junit.After;
import org.junit.Test;

public class fluctuationTest { // les tâches de l'applet, sous Xvfb
	fluctuation applet;

	private fluctuation.dessin ouvre() throws Exception { // comme l'utilisateur: main, puis premier tracé
		fluctuation.main(new String[0]);
		for(Frame f : Frame.getFrames()) if(f.isVisible() && f.getTitle().equals("fluctuation")) applet=(fluctuation)f.getComponent(0);
		return attend();
	}

	private fluctuation.dessin attend() throws Exception { // attend la fin du tracé demandé
		boolean[] r={true};
		for(int i=0; i<1000 && r[0]; i++) { Thread.sleep(10); EventQueue.invokeAndWait(() -> r[0]=applet.D.retrace); }
		return applet.D;
	}

	private void clique(String texte, boolean ok) throws Exception { // saisie puis Ok ou +
		EventQueue.invokeAndWait(() -> {
			applet.C.tnt.setText(texte);
			applet.C.actionPerformed(new ActionEvent(ok ? applet.C.ok : applet.C.plus, ActionEvent.ACTION_PERFORMED, ""));
		});
		attend();
	}

	@After
	public void ferme() throws Exception {
		EventQueue.invokeAndWait(() -> { for(Frame f : Frame.getFrames()) f.dispose(); });
	}

	@Test
	public void demarre() throws Exception { // main: fenêtre, 10 tirages au premier tracé
		fluctuation.dessin d=ouvre();
		assertEquals(10, d.totR+d.totV);
		assertEquals("10", applet.C.tnt.getText());
	}

	@Test
	public void ok() throws Exception { // Ok: nouvelle série de n tirages
		fluctuation.dessin d=ouvre();
		clique("25", true);
		assertEquals(25, d.totR+d.totV);
		assertEquals(25, d.yind);
		assertEquals(75, d.pos);
	}

	@Test
	public void plus() throws Exception { // +: la série continue; 0 devient 1
		fluctuation.dessin d=ouvre();
		clique("5", false);
		assertEquals(15, d.totR+d.totV);
		assertEquals(15, d.yind);
		clique("0", false);
		assertEquals("1", applet.C.tnt.getText());
		assertEquals(16, d.totR+d.totV);
	}

	@Test
	public void erreur() throws Exception { // une saisie fausse garde le nt en cours
		fluctuation.dessin d=ouvre();
		for(String s : new String[] {"abc", "-4"}) {
			clique(s, true);
			assertEquals(10, d.nt);
			assertEquals("10", applet.C.tnt.getText());
			assertEquals(10, d.totR+d.totV);
		}
	}

	@Test
	public void recommence() throws Exception { // le tracé repart à gauche à l'urne
		fluctuation.dessin d=ouvre();
		int points=(d.w1+2)/3; // points avant l'urne
		clique(Integer.toString(points+5), true);
		assertEquals(points+5, d.totR+d.totV);
		assertEquals(5, d.yind);
		assertEquals(15, d.pos);
	}

	@Test
	public void detruit() throws Exception { // destroy enlève contrôles et dessin
		ouvre();
		EventQueue.invokeAndWait(applet::destroy);
		assertEquals(0, applet.getComponentCount());
	}

	@Test
	public void parametres() throws Exception { // l'hôte donne brouges, bvertes, nt
		applet=page(Map.of("brouges", "5", "bvertes", "0", "nt", "7"));
		Frame f=new Frame("page"); f.add(applet); f.setSize(500, 200); f.setVisible(true);
		fluctuation.dessin d=attend();
		assertEquals(7, d.totR);
		assertEquals(0, d.totV);
		assertEquals(1.0, d.he, 0);
		d=page(Map.of("brouges", "-3", "bvertes", "abc")).D; // nt manque
		assertEquals(0, d.nR);
		assertEquals(65, d.nV);
		assertEquals(10, d.nt);
	}

	private fluctuation page(Map<String, String> p) { // l'applet avec les <param> de sa page
		fluctuation a=new fluctuation();
		a.setStub(new AppletStub() {
			public String getParameter(String n) { return p.get(n); }
			public boolean isActive() { return true; }
			public URL getDocumentBase() { return null; }
			public URL getCodeBase() { return null; }
			public AppletContext getAppletContext() { return null; }
			public void appletResize(int w, int h) {}
		});
		a.init();
		return a;
	}
}
