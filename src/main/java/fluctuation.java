import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Random;

public class fluctuation extends Applet { // simulation de fluctuation
	static final long serialVersionUID = 180201L;
	controles C; // les contrôles de l'applet
	dessin D; // le dessin lui même

	private int gparm(String p, int d) { // parmètre optionnel
		try {
			d = Integer.parseInt(getParameter(p));
		} catch(NumberFormatException | NullPointerException e) {}
		// A negative value is clamped to 0, and a missing or non-numeric parameter keeps the
		// default d.
		return Math.max(d,0);
	}

	public void init() {
		setLayout(new BorderLayout());
		int brouges = gparm("brouges",35); // nbr de boules rouges
		int bvertes = gparm("bvertes",65); // nbr de boules vertes
		int nt = gparm("nt",10); // nbr de tirages
		D = new dessin(brouges, bvertes, nt); // dessin
		C = new controles(D); // contrôles + lien vers le dessin
		add(C, "North"); // contrôles au dessus
		add(D, "Center"); // le dessin dessous
	}

	public void destroy() { // lorsqu'on quitte l'applet
		remove(D); remove(C);
	}

	public String getAppletInfo() {
		return "fluctuation par A. Martin";
	}

	protected class dessin extends Canvas { // la fluctuation
		static final long serialVersionUID = 180201L;
		Image img; // l'image de fond d'écran
		Graphics g; // l'image graphique pour tracer le dessin
		int w; // largeur du dessin
		int w1; // idem mais - la partie droite
		int h; // hauteur du dessin
		int totR; // nbr total de boules rouges tirées
		int totV; // nbr total de boules vertes tirées
		int pos; // iistance horizontale déjà tracée
		int yind; // indice courant dans le tableau y
		int[] y; // tableau de positions... en y!!
		double he; // proportion de boules rouges tirées
		boolean retrace; // doit-on tracer? true: oui
		int nR; // nombre de boules rouges dans l'urne
		int nV; // idem pour les vertes
		int nRpnV; // nR+nV
		int nt; // nombre de tirages à faire
		Random rnd; // génerateur d'aléatoires

		public dessin(int nR, int nV, int nt) { // constructeur
			this.nR=nR; this.nV=nV; nRpnV=nR+nV; this.nt=nt; // valeurs re-reçues
			totV=0; totR=0; // initialisation
			rnd=new Random(); // générateur d'aléatoire
			retrace=true; // bien sûr qu'on doit tracer
		}

		/**
		 * Calls paint directly, skipping the default background clear, so the canvas does not
		 * flicker between frames.
		 */
		public void update(Graphics g) {
			paint(g);
		}

		private void efface(Graphics g) {
			g.setColor(Color.white);
			g.fillRect(0, 0, w, h);
			g.setColor(Color.black);
			g.drawRect(0, 0, w-1, h-1);
			g.setColor(Color.yellow);
			g.drawLine(0, h/2, w1, h/2);
			g.setColor(Color.blue);
			g.drawString("1.0", w1-20, 11);
			g.drawString("0.0", w1-20, h-2);
			g.drawString("0.5", w1-20, h/2-2);
		}

		public void paint(Graphics g2) {

			// The image is built on the first paint, when the canvas size is known; a later resize
			// keeps this first size.
			if(img == null) { // tracé de fond
				w=getSize().width; w1=w-50; h=getSize().height; // le fond fait la taille du canvas
				img=createImage(w, h); // l'image de fond d'écran
				g=img.getGraphics(); // on le prend comme support graphique
				pos=0;
				// One slot per pixel column is more than enough, since points are 3 pixels apart.
				y=new int[w1];
				yind=0;
			}

			if(retrace) { // si on doit tracer
				retrace=false; // une seule fois!
				efface(g); // on enlève tout
				g.setColor(Color.red); // la fluctuation déjà tracée
				// Replays the stored points: point i sits at x = i*3, matching pos += 3.
				for(int i=0; i<yind; i++) g.fillRect(i*3, y[i], 3, 3);

				for(int i=0; i<nt; i++) { // nt tirages
					// The trace restarts from the left once it reaches the urn column.
					if(pos>=w1) { // on dépasse la largeur du tracé
						yind=0; pos=0; // on recommence
						efface(g); // on enlève tout
					}
					// Draws an integer from 1 to nR+nV and counts red when it is at most nR; with
					// 35 red and 65 green, values 1 to 35 give red, so 0.35.
					if((int)(rnd.nextDouble()*nRpnV)+1<=nR) ++totR; // proba boule rouge: nR/nR+nV
					else ++totV;
					g.setColor(Color.white); // efface la précédente urne
					g.fillRect(w1, 0, 50, h); // l'urne en taille réelle
					g.setColor(Color.black); // bord de l'urne
					g.drawRect(w1, 0, 49, h-1); // 1 pixel plus large
					// The denominator is at least 1 because a counter was just incremented.
					he=(double)totR/(totR+totV); // ratio de boules rouges
					g.setColor(Color.red); // boules rouges
					g.fillRect(w1+10, (int)((1.-he)*h), 10, h); // on tronque les pixels déjà tracées
					g.setColor(Color.green); // boules vertes
					g.fillRect(w1+30, (int)(he*h), 10, h); // idem
					g.setColor(Color.red); // la fluctuation
					// The y axis is inverted: he=1 maps to the top and he=0 to the bottom; with
					// h=100 and he=0.35, y=65.
					int nH= (int)((1.-he)*h); // calcul en y du pixel
					g.fillRect(pos, nH, 3, 3); // nouveau pixel
					y[yind++]=nH; // l'assure... en y!!!!
					pos+=3;
					// Copies the image after every draw so the trace grows on screen.
					g2.drawImage(img, 0, 0, this); // le dessin
				}
			}
			g.setColor(Color.black); // résultat
			int i=totR+totV;
			// Before any draw, he has no meaningful value, so the text is skipped.
			if(i!=0) {
				g.drawString("nbr de boules tirées : "+Integer.toString(i)+"; boules rouges obtenues : "+Integer.toString(totR), 0, 10);
				g.drawString("soit une proportion de : "+Double.toString(he), 0, 20);
			}
			g2.drawImage(img, 0, 0, this); // le dessin
		}
	} // dessin

	protected class controles extends Panel implements ActionListener { // contrôles pour le dessin
		static final long serialVersionUID = 180201L;
		dessin D;
		TextField tnt; // nombre de tirages
		Button ok, plus; // boutons Ok et +
		Font font;

		private Label ajoutlbl(String l) {
			Label lbl=new Label(l); lbl.setBackground(Color.lightGray); lbl.setFont(font);
			return lbl;
		}

		private TextField ajouttf(int val, int taille) {
			TextField tf=new TextField(Integer.toString(val), taille); tf.setFont(font);
			return tf;
		}

		public controles(dessin d) { // constructeur
			font=new Font("Arial", Font.PLAIN, 10);
			D=d; setBackground(Color.lightGray); // le panneau de contrôles
			add(ajoutlbl("Nombre de boules tirées : "));
			add(tnt=ajouttf(d.nt, 5));
			add(ok=new Button("Ok")); ok.setFont(font); ok.addActionListener(this); // Ok
			add(plus=new Button("+")); plus.setFont(font); plus.addActionListener(this); // +1
		}

		public void actionPerformed(ActionEvent ae) { // les boutons
			if(ae.getSource()==ok||ae.getSource()==plus) {
				int i=D.nt;
				try {
					i=Integer.parseInt(tnt.getText());
				} catch(NumberFormatException E) {} // on garde i=D.nt (les valeurs préc)
				// A negative entry is ignored and the field is reset to the value actually used.
				if(i>=0) D.nt=i;
				tnt.setText(Integer.toString(D.nt)); // les D.nt effectifs
				if(ae.getSource()==ok) { // bouton Ok
					D.totV=D.totR=0; // on remet les compteurs de boules à zéro
					// Setting pos to w1 makes the next draw clear the trace through the restart
					// branch.
					D.pos=D.w1; D.yind=0; // fluctuation aussi
				}
				else { // bouton +1
					// With + the counters and trace are kept, and the next nt draws extend them; 0
					// becomes 1 so at least one draw happens.
					if(D.nt==0) tnt.setText(Integer.toString(++D.nt)); // +1 seulement si nt vaut 0
				}
				D.retrace=true; // tracer une fois
				D.repaint(); // tracer
			}
		}
	} // controles

	public static void main(String[] args) { // set-up de l'applicatopn
		fluctuation applet=new fluctuation(); // l'applet
		applet.init();
		applet.start();
		Frame frame=new Frame("fluctuation"); // la fenêtre
		frame.addWindowListener(new fermer()); // pour quitter (=System.exit(0)
		frame.add(applet); // et l'applet dedans
		frame.setSize(500,200);
		frame.setVisible(true);
	}

	protected final static class fermer extends WindowAdapter { // quitter l'applet => System.exit(0), encore
		public void windowClosing(WindowEvent e) {
			System.exit(0);
		}
	} // fermer
}
