import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class GameScreen extends DrawHelper
{
    
    private Vector effects;
    private Vector shots;
    private Vector effectEntities;
    
    
    public static int tileWidth;
    public static int tileHeight;

    public static Random random;
  
    public static int levelType;
    
   
    public Image backImage;
    public Image imgTitle;
    public Image imgLogo;

    Sprite[] frameSet;
    
    
    
    public TextHelper buttons;
    
   
    Sprite[] decor;
      
    Actor exitActor;
    Actor keyActor;
    

    
    Animation leftAnim;
    
    Animation bottomZone;
    
    
    Sprite[] backgroundSprites;
    Sprite[] bgSprites;
   
    
    byte fontStyle=0;
           
    
    
    
    byte health3=100;
    
       
    
    int level=0;
    
    
   
    int size;
    Image cachedImageA;
    Image cachedImageB;
     
    String headerText ="";
    String bodyText="";
   	
   	public Image arrowUpImage;
   	public Image arrowDownImage;
   	
   	public int screenWidth=128;
   	public int screenHeight=160;
   	
   	public int lineHeight=15;
   	public int lineGap=3;
   	
   	
   	
    
  
     String textBuf;
    
   	
   	
   	int count=0;
    int selectedIndex = 0; 
        
    
    /** Anchor of the empty-list message */
    int emptyAnchor = 20;
    

    /** Array of all items in this list */
    String[] items2 = new String[maxLines];

   
    /** The first visible item index in relation to the overall list of items */
    int firstVisible =0;
    /** The last visible item index in relation to the overall list of items */
    int lastVisible= 0;
   
    int lineSpacing = 15;
    /** Number of rows visible at once */
    int indentPx = 7;

    static Image imgBgA;
    static Image imgBgB;    
    static Image briefingLeft;	
    short blinkPhase = 15;

    

    
    
    Actor leadActor;
    Actor centerItem;
    Actor lastActor;
    int combos3[][] ={
	{ 1,2,3 },
	{ 2,3,1 },
	{ 3,1,2 }
        };
    
    
   
    int chosenOrderA[] = { 1,2,3 };
    int comboTableA[][] = {
    	   { 5,4,6 },
	   { 4,5,6 },
           { 6,4,5 },
           { 5,6,4 },
           { 4,6,5 },
           { 6,5,4 },
    	};
           
    int comboTableB[][] ={
           { 3,1,2 },
	   { 1,2,3 },
           { 2,3,1 },
           { 1,3,2 },
           { 3,2,1 },
           { 2,1,3 },
           };
           

    
    int orderB[] = { 1,2,3 };
    int orderA[] = { 4,5,6 };
    
    
    int pickIndex = 0;
    
    int damage=0;
   
    int comboIndex = -1;
       
    
    boolean flagA =false ;
    boolean flagB =false;
    boolean flagC =false;
    boolean flagD =false;

    
    int lastInput = -555;
    boolean flagE2;
    boolean flagF2;
    
									
    Actor currentItem;

    
    
    
    int counterA;
    int counterB;
    long frameTimeA;
    long frameTimeB;
    long frameTimeC;
    long frameTimeD;
    int counterC;

  
   public void handleKeyAction(int key) {
    
     
      switch (key) {
          
          case -2:
          if( count > 0)
	{
        selectedIndex = (selectedIndex + 1) % count;
        updateScrollWindow();
	}
         break;
          

          case -1:
			if (this.count > 0) {
				selectedIndex = (selectedIndex - 1)%this.count;
				if (selectedIndex < 0) {
					selectedIndex += this.count;
				}
			updateScrollWindow();
			}
            
           
          break;
          
          
          case -5:
          case -6:     
                
                int SelectedIndex=getSelectedIndex();
                 switch(SelectedIndex+1){
                  case 0:
                      
                      fontStyle=5;
                      
                      
                 }
       
                 switch(SelectedIndex+1){
                     case 1:
                         
                         levelType=1;
                         
                    level=0;
                      
                        headerText ="STORY";
    
                        bodyText="You are the newest recruit of the elite Indian Counter-Terrorism Commando Force - D3, designed specially to handle terrorist scenarios with deadly force. It's Dadagiri against Terrorism - Indian style!";
      
                      
                   health3=100;
                   fontStyle=5;
                   
                   break;   
                   
                   case 2:
                         // Help
      
                          headerText="HELP";
                     
                     bodyText     ="Normal Mode: ^^ 4/Left Arrow - Run Left 6/Right Arrow - Run Right 5/Ok - Shoot/Perform ^Melee Attack ^2/Up Arrow - Climb Up ^3 - Jump to the Right ^1 - Jump to the Left ^8/Down Arrow - Crouch/Climb Down ^7 - Ground Somersault to the Left ^9 - Ground Somersault to the Right ^# - Manual Reload ^^ ";
     
           fontStyle=4;                     
                   
                        break;
                        
                        case 3:
                            //About
                            
                       
                             headerText="ABOUT";
                             bodyText="D3 Commando Force^v1.1.1^June, 2010^ (c) 2010 Example Media^ (c) 2010 Sample Games Ltd.^Developed by Studio North ^(Sample Games Ltd.)^All Rights Reserved.^support@games.example^www.games.example";
                             fontStyle=4;
                           
                             break;
                             
                             
                       case 4:
                     
                             //Credit
                        headerText ="CREDITS";
  
     
     bodyText="CEO^Alex Morgan^^COO^Blake Turner^^Studio Head^Casey Reed^^Studio Manager^Dana Ellis^^Game Designer^Evan Brooks^^Team Lead^Finn Carter^^Programmers^Gale Foster^Harper Lane^Ira Walsh^Jordan Price^Kai Bennett^Lee Dawson^^Art Lead^Miles Hale^^Graphic Team Lead^Noel Grant^^Graphic Designers^Owen Pike^Parker Stone^Quinn Avery^Riley Shaw^Sam Fletcher^Taylor Moss^Uma Sloane^Val Kendrick^^QA Lead^Wes Harlow^^Specialist QA^Xan Mercer^^Team Lead^Yael Porter^^Quality Assurance^Zane Holt^Abe Wilder^^Sound^Bo Landry";
            fontStyle=4;                         
     
                         break;
                         
                          case 5:
                         
                      
                              fontStyle=7;   
                             break;
                             
                             
                    }
                      
                  break;
          
          }
       
  }
    

   public void toggleBlink()
    {
        if ( blinkPhase == 15 )
        {
            blinkPhase = 10;
        }
        else if ( blinkPhase == 10 )
        {
            blinkPhase = 15;
        }
    }  
   
  
   
   public void paintList(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0,0,128,160);
        
        int index = 0;
          
        g.setColor(0xFFFFFF);
          
          
        if (count > 0)
	{
	
	    g.translate(0, 10);
  
        // draw list items
        for (int i = firstVisible; i <= lastVisible; i++)
        {
           
         
            if (selectedIndex == i)
            {

            // highlight the selected row
        
                if(lastVisible!=5){
                    if(i%2==0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                             
                      }
                       
                 }else{
                      if(i%2!=0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                             
                      }
                     
                        
                    }
                
                
                 if(lastVisible!=5){
                    if(i%2==0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                             
                      }
                       
                 }else{
                      if(i%2!=0){
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap))+5,Graphics.TOP|Graphics.LEFT);
                          }else{
                          DrawHelper.drawImage(g,briefingLeft, 10, lineHeight+(index * (lineSpacing + lineGap)),Graphics.TOP|Graphics.LEFT);
                             
                      }
                     
                        
                    }
                
                                    
                    g.setColor(0xfff200);
	    
            }
            

            else{
                
               
                g.setColor(0xFFFFFF);
            }
            
              
            if(lastVisible==5){
                
               if(i%2==0){
                 buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
            
         }else{
            
      buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
         }
               
                
            }    else{
            
             if(i%2==0){
                 buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
            
         }else{
            
      buttons.drawString(g, items2[i],screenWidth/2, lineHeight+(index * (lineSpacing + lineGap))+3,  Graphics.HCENTER|Graphics.TOP);
         }
            
            }
             
            index++;
        }
        
         g.translate(0, -10);
        
    
        }
        else  //empty list
        {
            
            buttons.drawString(g, "No Data",
                                  (screenWidth-buttons.stringWidth(textBuf))/2+1, 
                                  lineHeight,  emptyAnchor);
        }
       
        
        g.setColor(0x000000);    
        buttons.drawString(g,"SELECT",1,screenHeight-1,Graphics.LEFT|Graphics.BOTTOM);  
            
         
       // Draw up arrow
        if (firstVisible > 0)
        {
          
                if(imgBgA!=null) 
                {
	          DrawHelper.drawImage(g,  imgBgA, screenWidth - 5,lineHeight, Graphics.TOP | Graphics.RIGHT);
	    
                }
        }
        
        // Draw down arrow
        if (lastVisible < count - 1)
        {
            
               if(imgBgB!=null)
              {
                DrawHelper.drawImage(g, imgBgB, screenWidth - 5,lineHeight + (indentPx - 1) * (lineSpacing + lineGap), Graphics.TOP | Graphics.RIGHT);
    
               }
        }
        
    }
   
      
      public void resetState()
      {
        
        exitActor=null; 
        keyActor=null;
	currentItem=null;
        leadActor=null;
        centerItem=null;
        lastActor=null;
       
        bottomZone=null;
        
        leftAnim=null;        
        backgroundSprites=null;
        bgSprites=null;
        
        imgTitle=null;
        imgLogo=null;
        backImage=null;
        
        frameSet=null;
        
	
	damage = 0;
        comboIndex = -1;
        pickIndex = 0;
    
        flagA =false ;
        flagB =false;
        flagC =false;
        flagD =false;
	counterA = 0;
        counterB = 0;
        frameTimeA = 0;
        frameTimeB = 0;
        frameTimeC = 0;
        frameTimeD = 0;
        counterC=0;
   

  	lastInput = -555;
 	flagE2 = false;
 	flagF2 = false;

      }
    
   
   public static int randomInRange(int start, int last,int count) 
	{ 
	   int random_number;

	   do
	   {
	   	random_number = random.nextInt() % count;
	   	
	   }while (random_number < start || random_number > last);

	   return random_number;
	}
   
   public void shuffleSelections()
   {

 		// pick a row for the first order
 		comboIndex = this.randomInRange(0,2,10);
 		for (int i=0;i < 3;i++)
 		{
 			this.chosenOrderA[i] = this.combos3[this.comboIndex][i];
 		}

 		// pick a row from the first table
 		int order = this.randomInRange(0,5,10);
 		for (int i=0;i < 3;i++)
 		{
 			this.orderA[i] = this.comboTableA[order][i];
 		}
 		
 		// pick a row from the second table
 		order = this.randomInRange(0,5,10);
 		for (int i=0;i < 3;i++)
 		{
 			this.orderB[i] = this.comboTableB[order][i];
 		}
 		
 		// value of the first order at the position given by the second table's first entry
 		this.damage = this.chosenOrderA[this.orderB[0]-1]; 
   }
    
    
    /** append text at the end and increase element count */
    public void append2(String nnn)
    {
        
        
        items2[count] = nnn; 
       count++;
       
      // extend the visible window while it has room
        if ( ( lastVisible - firstVisible < indentPx - 1) && ( lastVisible < count - 1))
        {
            lastVisible++;        
        }
        
    }

    public void setTitle(String t)
    {
        textBuf = t;
    }
    
    
    
   
    public int getSelectedIndex()
    {
        return selectedIndex;
    }
    
    
    public int size()
    {
        return this.count;
    }
    
    
    
    /*
     * Removes the item at the given index and shifts the following items up.
     */
    public void delete(int index)
    {
        if (( index < count) && (count > 0))
        {
            for ( int i=index; i < count; i++ )
            {
                items2[i] = items2[i+1];
            }
                        
            items2[count] = null;
            
            count--;

            if (( selectedIndex >= count) && 
                (selectedIndex != 0) &&
                (lastVisible == selectedIndex))
            {
                selectedIndex--;
            }
        }
        else
        {
            return;
        }

        updateScrollWindow();   
    }
    
    
    
    
    public void releaseImages()
    {
        
        cachedImageA = null;
        cachedImageB = null;
        arrowUpImage = null;
        arrowDownImage = null;
        
        ResourceLoader.unloadResources();
        System.gc();
        
    }
    
    
    
}
