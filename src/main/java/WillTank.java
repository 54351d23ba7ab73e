import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

public class WillTank extends JPanel{

//declarations and initializations

	//static members******************************************************************************************************************************

	public static final String PROGRAM_NAME = "Tank Software about box";
	public static final String VERSION_NUMBER = "1.1.3";
	public static final String DATE_CREATED = "1 April 2001";
	public static final String DATE_UPDATED = "April 2001";
	public static final String AUTHOR = "Jordan Sample";

	//**********************************************************************************************************************************************

	private int angle = 45; //the angle of the tanks shell

	private final int x = 20; //the X coordinate of the position that the details are drawn
	private int y = 35; //the Y coordinate of the position that the details are drawn

	private int width  = 280; //program width
	private int height = 190; //program height

	//positioning on screen (of dialog) RELATIVE TO TOP LEFT CORNER
	private final int startX = 100; //dialog X position
	private final int startY = 50; //dialog Y position

	private final Color programFieldColour = new Color(0x339933);
	private final Color programValueColour = new Color(0x3399CC);
	private final Color tankMainColour = Color.red; //main fill colour of tank
	private final Color tankBoarderColour = Color.black; //border colour of tank
	private final Color softwareString = Color.black;
	private final Color designedByString = Color.blue;

	private String program;
	private String version;
	private String date;

	private boolean showEasterEgg = true;
	private boolean noInfo = false;
	private boolean drawTankOnly = false;
	private boolean supressTankSoftwareCom = false;

	final JFrame willTank = new JFrame();

/* Constructors */

public WillTank(String program, String version, String date)
//Constructor
{
	this.program = program;
	this.version = version;
	this.date = date;

	this.noInfo = false;//yes there is information display
}

public WillTank(String program, String version, String date, boolean showEasterEgg, boolean supressTankSoftwareCom)
//Constructor
{
	this.program = program;
	this.version = version;
	this.date = date;
	this.showEasterEgg = showEasterEgg;
	this.supressTankSoftwareCom = supressTankSoftwareCom;

	this.noInfo = false;//yes there is information display
}

public WillTank()
//Simple constructor - without any parameters above
{
	this.noInfo = true; //no information display
	// With no information block to show, the content is moved down 20 pixels so it sits lower in
	// the dialog.
	y += 20;
}

public void hideDialog()
{
	this.willTank.setVisible(false); //hide the dialog
}

public void showDialog()
{
	this.willTank.setVisible(true); //show the dialog
}

/**
 * The size change takes effect only if this is called before startDialog, because setBounds reads
 * width and height there.
 */
public void differWidth(int x)
{
	this.width += x;
}

public void differHeight(int x)
{
	this.height += x;
}
//***************************************************************************************************

public void startDialog()
//builds the dialog
{
	//retrieve the content pane
	final Container contentPane = this.willTank.getContentPane();
	//add the Tank Software class to this dialog
	contentPane.add(this);

	//create a "panel" that will hold the JButton
	final Container extender = new JPanel();
	//set the layout of the panel 
	extender.setLayout(new BorderLayout());
	//create the button that will be at the bottom of this dialog
	final JButton ok = new JButton("OK");
	//the button takes no focus, so the arrow keys still reach the frame's listener
	ok.setFocusable(false);

	// These padding labels narrow the centred OK button. Under BorderLayout, the button gets
	// whatever width is left after the East and West labels.
	extender.add(new JLabel("                                   "), "West");
	extender.add(new JLabel("                                   "), "East");
	//add the button
	extender.add(ok, "Center");
	//now add that extender (with the button) to the content pane
	contentPane.add(extender, BorderLayout.SOUTH);

	//give the dialog a title
	this.willTank.setTitle("Tank Software");
	//"draw" the dialog box
	this.willTank.setBounds(startX, startY, width, height);
	//give this dialog box close powers
	this.willTank.setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);

	//stop from resizing 
	this.willTank.setResizable(false);

	// The OK button only hides the frame, in the same way as HIDE_ON_CLOSE. The frame and this
	// panel stay alive, so showDialog can display them again.
	ok.addActionListener(
			new ActionListener()
			{
				public void actionPerformed(ActionEvent e)
					{
						WillTank.this.willTank.setVisible(false);
					}
			}
	);

	if (this.showEasterEgg)
	{
	// The listener is attached to the frame, not to this panel, so arrow keys work only while the
	// frame has focus. It is added only if showEasterEgg is true when startDialog runs. Changing
	// the flag later has no effect.
	this.willTank.addKeyListener(
				new KeyListener()
				{
					public void keyReleased(KeyEvent e)
						{
						}

					public void keyPressed(KeyEvent e)
						{
							moveArm(e); //move the tanks shell to reflect the user's use of the arrow keys (obviously, right and left arrows)
						}	 

					public void keyTyped(KeyEvent e)
						{
						}
				}
		);
	}
}

//***************************************************************************************************

final void moveArm(final KeyEvent e)
{
	switch(e.getKeyCode())
	{
	case KeyEvent.VK_LEFT:
		this.angle += 3; //adjust the angle of the tanks shell
		// This flag tells paintComponent to redraw only the tank on the next paint. It is consumed
		// by that one paint.
		this.drawTankOnly = true;
		repaint();
		break;

	case KeyEvent.VK_RIGHT:
		this.angle -= 3; //adjust the angle of the tanks shell
		this.drawTankOnly = true;
		repaint();
		break;

		default:
		break;
	}

	// Wraps the angle: stepping left past 180 gives 0, and stepping right below 0 gives 180.
	// Because the check runs after the switch, a value such as 183 is corrected before the next
	// paint. A repaint already queued by the switch will normally read the corrected value,
	// because it runs later on the event thread.
	if (this.angle < 0)
		this.angle = 180;

	if (this.angle > 180)
		this.angle = 0;
}

//***************************************************************************************************

public void paintComponent(java.awt.Graphics g)
{
	if (this.drawTankOnly == false)
	{
		tankSoftware(g); //print out the program name, version, date and "Tank Software"
	}

	//if this code has been called by the moveARM method
	else
	{
		// This must stay equal to the startX that tankSoftware passes to tankDraw (75). Otherwise
		// the cleared area and the redrawn tank would not line up with the original drawing.
		final int x = 75;
		// Only this 50x35 box around the tank is cleared. The text drawn by tankSoftware stays on
		// screen, so the rectangle must cover every barrel position. The barrel can reach 15
		// pixels beyond its pivot points, which lie near x+9 to x+24 and y-10.
		g.clearRect((x - 7), (y - 25), 50, 35);
		//the arrow will only be drawn not PRE rotated
		tankDraw(this.angle, x, y, this.tankMainColour, this.tankBoarderColour, g);
		// The flag is reset after one partial paint. Any later repaint from the system, such as
		// after the window is uncovered, redraws the full dialog.
		this.drawTankOnly = false; //return to normal
	}
}

//*******************************************************************************************
//*******************************************************************************************
//*******************************************************************************************

private void tankSoftware(java.awt.Graphics g)
{
	//**********************************************************************
	//display the TANK SOFTWARE string
	g.setFont(new Font("Courier New", Font.BOLD, 20));
	g.setColor(this.softwareString);
	g.drawString("Tank", this.x, this.y);
	g.drawString("Software", this.x, this.y + 24);

	//**********************************************************************
	//display the Tank drawing
	tankDraw(this.angle, 75, y, this.tankMainColour, this.tankBoarderColour, g);

	//**********************************************************************
	//display the dedication string

	final int x = 140;
	// The dedication lines start 6 pixels above the "Tank" baseline and step down by the 16-point
	// font size: y-6, y+10, y+26.
	int y = this.y - 6;
	final Font deicatedStrings = new Font("Times New Roman", Font.BOLD, 16);

	//set up the foundation information
	g.setFont(deicatedStrings);
	g.setColor(this.designedByString);
	//this program
	g.drawString("This program", x, y);
	//was developed by
	g.drawString("was developed by", x, y += deicatedStrings.getSize());
	//author name
	g.drawString("Jordan Sample", x, y += deicatedStrings.getSize());


	//**********************************************************************
	//display the requested information
	y = this.y + 45; //reinitialise y

	//is there information to be displayed
	if (!this.noInfo) //yes - we need to retrieve the project information (name, version number and date)
	{
		final Font projectInformation = new Font("Courier New", Font.BOLD, 14);
		g.setFont(projectInformation);
		g.setColor(this.programFieldColour);
		//Program
		g.drawString("Program: ", this.x, y);
		//Version
		g.drawString("Version: ", this.x, y += projectInformation.getSize());
		//Date
		g.drawString("Date: ", this.x, y += projectInformation.getSize());

		g.setColor(this.programValueColour);
		//name of program
		g.drawString("         " + this.program, this.x, y -= (2 * projectInformation.getSize())); //y is moved back to the "Program" line so the values line up with their fields
		//version of program
		g.drawString("         " + this.version, this.x, y += projectInformation.getSize());
		//date of program
		g.drawString("      " + this.date, this.x, y += projectInformation.getSize());

		if (!this.supressTankSoftwareCom)
			{
				g.setColor(java.awt.Color.red);
				// This line is drawn one line below the date, plus 5 pixels. It uses the y value
				// left after the value lines, which ends back on the date line.
				g.drawString("Studio.example", 70, y + projectInformation.getSize() + 5);
			}//end (!this.supressTankSoftwareCom)
		}//end (!this.noInfo)
	}//end tankSoftware()

//**********************************************************************************************************

 public static void tankDraw(int angle, int startX, int startY, Color tankMainColour, Color tankBoarderColour,  java.awt.Graphics g)
{
	// Angles in (90, 180] get 180 added so the barrel vector below points left-and-up once the
	// left-facing branch negates X and flips Y. Example: 135 becomes 315, cos = 0.707 and sin =
	// -0.707, giving X = 10 and Y = -10. The barrel end is then (startX+9-10, startY-10-10), which
	// is up and to the left.
	if ((angle > 90) && (angle <= 180))
		angle += 180;
	
	double x1 = angle * Math.PI / 180;
	final double r1 = 15;
	// The (int) cast truncates toward zero, so the barrel is at most 15 pixels long on each axis.
	// At 45 degrees both offsets are 10, not 10.6.
	int motherOfAllX = (int)(r1 * Math.cos(x1));
	int motherOfAllY = (int)(r1 * Math.sin(x1));

	//the tanks shell is facing right
	if (angle <= 90)
	{
	//Draw main filling of tank
	g.setColor(tankMainColour);

	//Roadwheels******************************************************************************************************

	//roadwheels - these are the filled bits

	//one
	for (int i = 2; i <= 28; i++)
		g.drawLine(startX + i - 1, startY - 1, startX + i + 3, startY - 7);

	//two
	for (int i = 10; i <= 14; i++)
		g.drawLine(i + startX, startY - 9, i + 4 + startX, startY - 13);

	//three
	for (int i = 24; i <= 25; i++)
		g.drawLine(i + startX, startY - 13, i + 3 + startX, startY - 9);

	// the triangle bit that connects the roadwheels to the main turret housing

	//right side
	g.drawLine(startX + 10, startY - 8, startX + 14, startY - 13);

	//top
	g.drawLine(startX + 14, startY - 13, startX + 24, startY - 13);

	//left side
	g.drawLine(startX + 24, startY - 13, startX + 27, startY - 8);

	//Turret******************************************************************************************************
	//Top bit of turret that is parallel to road wheels
	g.fillRect(14 + startX, -13 + startY, 12, 5);

	//Tank Barrel******************************************************************************************************
	g.drawLine(startX + 24, startY - 10, startX + 24 + motherOfAllX, startY - 10 - motherOfAllY);

	//***********************************************************************************************************************************************
	//***********************************************************************************************************************************************

	//Draw the tanks border
	g.setColor(tankBoarderColour);

	//Horizontal line - the line that connects the road wheels
	g.drawLine(startX, startY, startX + 27, startY);

	//Right side of the turret (trapezium shape)
	g.drawLine(startX + 27, startY, startX + 33, startY - 8);

	//Of the turret (trapezium shape)
	g.drawLine(startX + 6, startY - 8, startX + 33, startY - 8);

	//Leftside of the turret (trapezium shape)
	g.drawLine(startX, startY, startX + 6, startY - 8);

	//Shell; not drawn as we are using the "whitening of old area and re-drawing new system"
	}

	else
	{
		//Draw main filling of tank
	g.setColor(tankMainColour);

	//Roadwheels******************************************************************************************************

	//roadwheels - these are the filled bits

	//one
	for (int i = 1; i <= 27; i++)
		g.drawLine(startX + 5 + i, startY - 1, startX + i, startY - 7);

		//additional line in top left
		g.drawLine(startX + 5, startY - 1, startX, startY - 7);

	//two
	for (int i = 5; i <= 8; i++)
		g.drawLine(i + startX, startY - 9, i + 4 + startX, startY - 13);

	//three
	for (int i = 18; i <= 19; i++)
		g.drawLine(i + startX, startY - 13, i + 3 + startX, startY - 9);

	// the triangle bit that connects the roadwheels to the main turret housing

	//right side
	g.drawLine(startX + 4, startY - 8, startX + 8, startY - 13);

	//top
	g.drawLine(startX + 8, startY - 13, startX + 18, startY - 13);

	//left side
	g.drawLine(startX + 18, startY - 13, startX + 21, startY - 8);

	//Turret******************************************************************************************************
	//Top bit of turret that is parallel to road wheels
	g.fillRect(9 + startX, -13 + startY, 12, 5);

	//Tank Barrel******************************************************************************************************
	g.drawLine(startX + 9, startY - 10, startX + 9 - motherOfAllX, startY - 10 + motherOfAllY);

	//***********************************************************************************************************************************************
	//***********************************************************************************************************************************************

	//Draw the tanks border
	g.setColor(tankBoarderColour);

	//"Horizontal line - the line that connects the road wheels"
	g.drawLine(startX + 6, startY, startX + 33, startY);

	//"Right side of the turret (trapezium shape)"
	g.drawLine(startX - 1, startY - 8, startX + 6, startY);

	//"Top of the turret (trapezium shape)"
	g.drawLine(startX - 1, startY - 8, startX + 27, startY - 8);

	//"Top of the turret (trapezium shape) (short piece out the back)"
	g.drawLine(startX + 27, startY - 8, startX + 33, startY);
	}
}

}//end WillTank
