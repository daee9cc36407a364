/*
 * Builds a screen of four spinners and eight number fields, and turns them into a mix of water,
 * cement, gravel and sand for a requested volume. The spinner listeners store their choices in
 * fields, and Run reads those fields when it is called later. Run checks its inputs, looks up or
 * interpolates a water-cement ratio, a water amount, an air percent and a gravel fraction from
 * tables, and takes sand as the remaining volume. It then corrects for aggregate moisture, scales
 * and rounds the results, and writes them into twelve TextViews. Other handlers open a web page,
 * the dialer, two other activities and two hint dialogs.
 */
package com.elnero.c_mix1;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

@SuppressLint("NewApi") public class MainActivity extends ActionBarActivity {
	/**
	 * Mois backs both moisture spinners. Each adapter keeps the array it was built with, so
	 * reloading Mois for the second spinner leaves the first list unchanged.
	 */
	String[] Surf1, Mois, Fom1;
	/**
	 * Only the spinner listeners set these. Run compares them with == against the same literals,
	 * which matches because identical string literals are one interned object. A value assigned
	 * from any other source would match no branch and leave its percent or air value at zero.
	 */
	String moisG, moisS, surf;
	/**
	 * text1 to text3 get the label, weight and volume columns, text4 to text6 the totals row, and
	 * text7 to text12 the strength labels and values. Each rejection path and the number-format
	 * catch blank all of these except text4.
	 */
	TextView text1, text2, text3, text4, text5, text6, text7, text8, text9, text10, text11, text12;
	/**
	 * Run overwrites both on each call: fprimc with the scaled strength, and fprimcr with that
	 * strength plus its margin.
	 */
	Double fprimc = 0.0, fprimcr = 0.0;
	/**
	 * Holds 1 until the third spinner reports a choice. It selects the ratio row, the water rows
	 * and the air rules in Run, and form 2 also adds an extra output row.
	 */
	int formType = 1;
	int request_Code = 1;

	@SuppressWarnings("deprecation")
	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_main);

		text1 = (TextView) findViewById(R.id.textView12);
		text2 = (TextView) findViewById(R.id.textView15);
		text3 = (TextView) findViewById(R.id.textView16);
		text4 = (TextView) findViewById(R.id.textV14);
		text5 = (TextView) findViewById(R.id.textV19);
		text6 = (TextView) findViewById(R.id.textV22);
		text7 = (TextView) findViewById(R.id.textView14);
		text8 = (TextView) findViewById(R.id.textView19);
		text9 = (TextView) findViewById(R.id.textView22);
		text10 = (TextView) findViewById(R.id.textView31);
		text11 = (TextView) findViewById(R.id.textView32);
		text12 = (TextView) findViewById(R.id.textView33);

		Mois = getResources().getStringArray(R.array.moistureG);
		Spinner Spr1 = (Spinner) findViewById(R.id.spinner1);
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, Mois);
		Spr1.setAdapter(adapter);
		Spr1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Maps the position to the label Run turns into a gravel moisture percent; for
				// example, position 3 gives "Medium", which Run reads as 1.25.
				int as = parent.getSelectedItemPosition();
				if (as==0)  moisG = "Low";
				else if (as==1)  moisG = "Upper";
				else if (as==2)  moisG = "Up";
				else if (as==3)  moisG = "Medium";
				else if (as==4)  moisG = "Lower";
				else if (as==5)  moisG = "SSD";
				else     moisG = "Dried in Oven";
			}});

		
		Mois = getResources().getStringArray(R.array.moistureS);
		Spinner Spr2 = (Spinner) findViewById(R.id.spinner2);
		ArrayAdapter<String> adapter2 = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, Mois);
		Spr2.setAdapter(adapter2);
		Spr2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// The sand order differs from the gravel one: position 0 gives "Medium", which Run
				// reads as 4 percent for sand.
				int as = parent.getSelectedItemPosition();
				if (as==0)  moisS = "Medium";
				else if (as==1)  moisS = "Upper";
				else if (as==2)  moisS = "Up";
				else if (as==3)  moisS = "Low";
				else if (as==4)  moisS = "Lower";
				else if (as==5)  moisS = "SSD";
				else     moisS = "Dried in Oven";
			}});

		
		Fom1 = getResources().getStringArray(R.array.Fom);
		Spinner Spr3 = (Spinner) findViewById(R.id.spinner3);
		ArrayAdapter<String> adapter3 = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, Fom1);
		Spr3.setAdapter(adapter3);
		Spr3.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				int as = parent.getSelectedItemPosition();
				// Position 0 gives form 1 and any other position gives form 2; Run tests only for
				// these two values.
				if (as==0)  formType = 1;	else  formType =2;
			}});

		
		Surf1 = getResources().getStringArray(R.array.Surf);
		Spinner Spr4 = (Spinner) findViewById(R.id.spinner4);
		ArrayAdapter<String> adapter4 = new ArrayAdapter<String>(this, 
				android.R.layout.simple_spinner_dropdown_item, Surf1);
		Spr4.setAdapter(adapter4);
		Spr4.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onNothingSelected(AdapterView<?> parent) {}
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				int as = parent.getSelectedItemPosition();
				// Any position past 1 gives "Hard". With form 2, these labels choose one of three
				// air tables.
				if (as==0)  surf="Mild";
				else if (as==1)  surf="Average";   else  surf="Hard";
			}});
		
		Toast.makeText(getApplicationContext(), "Click on 'Header' to Run", Toast.LENGTH_LONG).show();
	}

	public void doPositiveClick() {}
	public void doNegativeClick() {}

	
	
	/**
	 * Hands the link to whatever app handles VIEW for http. The public void (View) signature is
	 * the form android:onClick requires.
	 */
	public void onClickSite(View view){
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.concrete-mix.example"));
		startActivity(i);
	}
	
	/**
	 * ACTION_DIAL only fills in the number, so the user still places the call and no call
	 * permission is needed.
	 */
	public void onClickCall(View view){
		Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:+15555550100"));
		startActivity(i);
	}

	
	
	public void switcher(View view){
		Intent intent = new Intent(this, secondActivity.class);
		startActivity(intent);
	}
	
	
	
	public void onClickAbout(View view){
		Intent intent = new Intent(this, thirdActivity.class);
		startActivity(intent);
	}
	
	
	
	/**
	 * The range shown matches the SUMM1 values Run uses, from -0.4 for oven dried to 2 for
	 * "Upper".
	 */
	public void help1(View view) {
			Fragment1 dialogFragment = Fragment1.newInstance("Water Value: -0.4% to 2% of Material Weight");
			dialogFragment.show(getFragmentManager(), "dialog");}
	
	
	
	/**
	 * The range shown matches the SUMM2 values Run uses for sand, from -0.7 to 6.
	 */
	public void help2(View view) {
		Fragment1 dialogFragment = Fragment1.newInstance("Water Value: -0.7% to 6% of Material Weight");
		dialogFragment.show(getFragmentManager(), "dialog");}
	
	
	
	/**
	 * Reads eight fields and rescales them. An empty or unreadable field, or a check that fails,
	 * shows a dialog, blanks the result views and returns. Otherwise it computes a mix for one unit
	 * volume and scales it to VOL.
	 */
	public void Run(View view){
		try {
		EditText edit1 = (EditText) findViewById(R.id.editText1);
		// fprimc is a field, so it is set before the remaining fields are parsed; a later parse
		// failure leaves it holding the unscaled input.
		fprimc = Double.parseDouble(edit1.getText().toString());
		EditText edit2 = (EditText) findViewById(R.id.editText2);
		double SP = Double.parseDouble(edit2.getText().toString());
		EditText edit3 = (EditText) findViewById(R.id.editText3);
		double SL = Double.parseDouble(edit3.getText().toString());
		EditText edit4 = (EditText) findViewById(R.id.editText4);
		double GSL = Double.parseDouble(edit4.getText().toString());
		EditText edit5 = (EditText) findViewById(R.id.editText5);
		double GSS = Double.parseDouble(edit5.getText().toString());
		EditText edit6 = (EditText) findViewById(R.id.editText6);
		double SGG = Double.parseDouble(edit6.getText().toString());
		EditText edit7 = (EditText) findViewById(R.id.editText7);
		double SOFMOD = Double.parseDouble(edit7.getText().toString());
		EditText edit8 = (EditText) findViewById(R.id.editText8);
		// Double.parseDouble throws NumberFormatException on empty or non-numeric text, and the
		// catch at the end turns that into a dialog.
		double VOL = Double.parseDouble(edit8.getText().toString());

		// Rescaling puts inputs into table units: strength 250 becomes 25, slump 8 becomes 80 and
		// gravel size 2.5 becomes 25. GSL and GSS are divided by 1000 here and multiplied by 1000
		// in the volume step, so their net use is the raw input.
		fprimc = fprimc / 10;
		SP = SP * 10;
		SL = SL * 10;
		GSL = GSL / 1000;
		GSS = GSS / 1000;

		// The & operator on booleans evaluates both sides but gives the same result as &&. Inputs
		// from 70 to 336 pass.
		boolean chk = (fprimc <= 33.6) & (fprimc >= 7);
		if (!chk) {
			Fragment1 dialogFragment = Fragment1.newInstance("Designable f'c [70 to 336] without Foam");
			dialogFragment.show( getFragmentManager(), "dialog");
			text1.setText(" "); text2.setText(" "); text3.setText(" "); text5.setText(" "); text6.setText(" ");
			text7.setText(" "); text8.setText(" "); text9.setText(" "); text10.setText(" "); text11.setText(" "); text12.setText(" ");
		    return;  }

		// Refusing form 2 from 26.6 up keeps its fprimcr below 35, so the 0.00 in B[3][1] never
		// enters an interpolation.
		boolean chk2 = (fprimc <=33.6 & fprimc>=26.6 & formType==2); 
				
				
		if (chk2) {
					Fragment1 dialogFragment = Fragment1.newInstance("Max(f'c) with Foam = 266");
					dialogFragment.show( getFragmentManager(), "dialog");
					text1.setText(" ");
					text2.setText(" "); text3.setText(" "); text5.setText(" "); text6.setText(" "); text7.setText(" ");
					text8.setText(" "); text9.setText(" "); text10.setText(" "); text11.setText(" "); text12.setText(" ");
				    return;  }

		
		chk = ((SL <=150) & (SL>=9.5));
				if (!chk) {
					Fragment1 dialogFragment = Fragment1.newInstance("Defined Gravel Thickness 0.95 to 15 cm");
					dialogFragment.show(getFragmentManager(), "dialog");
					text1.setText(" "); text2.setText(" "); 	text3.setText(" "); text5.setText(" "); 
					text6.setText(" ");text7.setText(" "); text8.setText(" ");	text9.setText(" "); 
					text10.setText(" "); text11.setText(" ");	text12.setText(" "); 
					return; }

		
		// Only the three slump bands that S has water rows for are accepted; a value between
		// bands, such as 60, is rejected.
		chk = ((SP<=175)&(SP>=150))|((SP>=25)&(SP<=50))|((SP<=100)&(SP>=75));
		if (!chk){
		   Fragment1 dialogFragment = Fragment1.newInstance("Slump : \n[2.5~5]or[7.5~10]or[15~17.5]");
		   dialogFragment.show(getFragmentManager(), "dialog");
		   text1.setText(" "); text2.setText(" "); text3.setText(" "); text5.setText(" ");
		   text6.setText(" "); text7.setText(" "); text8.setText(" "); text9.setText(" ");
		   text10.setText(" ");text11.setText(" "); text12.setText(" "); 
			   return; }
	
	
		// Rejects gravel above 75 combined with slump above 100. This keeps the zero entries
		// S[4][1] and S[8][1] out of reach.
		chk = (((SL<=120)&(SP<=100)) | (SP>100)&(SL<=75) | (SL>120)& (SP<=100));
		if (!chk) {
			 Fragment1 dialogFragment = Fragment1.newInstance("This Slump with Large Gravel is Impossible");
			 dialogFragment.show(getFragmentManager(), "dialog");
			 text1.setText(" "); text2.setText(" "); text3.setText(" "); text5.setText(" ");
			 text6.setText(" "); text7.setText(" "); text8.setText(" "); text9.setText(" ");
			 text10.setText(" ");text11.setText(" "); text12.setText(" "); 
			 return; }
		

		// The modulus range also keeps Z2 within columns 1 to 4 of Z.
		chk = ((SOFMOD>=2.4)&(SOFMOD<=3.0));
		if (!chk){
			Fragment1 dialogFragment = Fragment1.newInstance("Softness Modulate [2.4 to 3]");
			dialogFragment.show(getFragmentManager(), "dialog");
			text1.setText(" "); text2.setText(" "); 	text3.setText(" "); text5.setText(" "); 
			text6.setText(" ");text7.setText(" "); text8.setText(" ");	text9.setText(" "); 
			text10.setText(" "); text11.setText(" ");	text12.setText(" "); 
			return;  }
		
		
		// The margin gives fprimcr, the strength the ratio lookup targets; for example, 20 gives
		// 27 and 25 gives 33.4. With fprimc capped at 33.6 above, fprimcr spans 14 to 42, the span
		// of B row 1.
		double addFc=0.0;
		if (fprimc<21) addFc=7;
		if ((fprimc<=35)&(fprimc>=21)) addFc=8.4;
		if (fprimc>35) addFc=9.8;
		fprimcr = fprimc + addFc;
		
		double ii=1;
		// Steps ii by 0.2 from 1.2 until ii + 2.5·sqrt(ii) exceeds fprimc; for fprimc 20 it stops
		// near 11.6, which is later shown as 116.
		do {   ii=ii+0.2;   } while (fprimc>=(2.5*Math.sqrt(ii)+ii));
		double fprimc7=ii;
		double waterCementRatio = 0.0;
		
		// Rows are used from 1: row 1 holds strengths from 42 down to 14, row 2 the ratios for
		// form 1 and row 3 those for form 2. Row 0 and column 0 stay null and are never read.
		Double[][] B = new Double[4][6];
		B[1][1] = 42.0;
		B[1][2] = 35.0;
		B[1][3] = 28.0;
		B[1][4] = 21.0;
		B[1][5] = 14.0;
		B[2][1] = 0.41;
		B[2][2] = 0.48;
		B[2][3] = 0.57;
		B[2][4] = 0.68;
		B[2][5] = 0.82;
		B[3][1] = 0.00;
		B[3][2] = 0.40;
		B[3][3] = 0.48;
		B[3][4] = 0.59;
		B[3][5] = 0.74;
		
		// An fprimcr within 0.005 of a listed strength takes that column's ratio directly. This
		// covers the end values 14 and 42, which the strict bounds of the interpolation loops
		// exclude.
		for (int I2=1;I2<6;I2++){
			chk = (formType==1)&(fprimcr<B[1][I2]+0.005)&(fprimcr>B[1][I2]-0.005);
			if (chk) waterCementRatio = B[2][I2]; }
		
		for (int I2=1;I2<6;I2++){
			chk = (formType==2)&(fprimcr<B[1][I2]+0.005)&(fprimcr>B[1][I2]-0.005);
			if (chk) waterCementRatio = B[3][I2]; }
		
		if (formType==2)		
			for (int I2=1;I2<5;I2++){
				if ((fprimcr<B[1][I2]) & (fprimcr>B[1][I2+1]))
					waterCementRatio=B[3][I2]- (B[1][I2]-fprimcr)*(B[3][I2]-B[3][I2+1])/(B[1][I2]-B[1][I2+1]); }
		
		// Between two listed strengths the ratio is linear; for example, form 1 with fprimcr 33.4
		// lies between 35 and 28 and gets 0.48 + 1.6·0.09/7, about 0.501.
		if (formType==1)
			for (int I2=1;I2<5;I2++){
				if ((fprimcr<B[1][I2]) & (fprimcr>B[1][I2+1]))
					waterCementRatio=B[2][I2]- (B[1][I2]-fprimcr)*(B[2][I2]-B[2][I2+1])/(B[1][I2]-B[1][I2+1]); }
		// water-cement ratio found

		double AIR = 0.0;
		// Row 1 lists scaled gravel sizes from 150 down to 9.5. Rows 2 to 4 give water for form 1
		// and rows 6 to 8 for form 2, one row per slump band. Column 0 is 0.0, so an unmatched
		// size first yields W = -21 until interpolation replaces it.
		Double S[][] = new Double[12][9];
		S[1][0]=0.0;      S[1][1] = 150.0;	S[1][2] = 75.0;	S[1][3] = 50.0;	S[1][4] = 38.0;		S[1][5] = 25.0;		S[1][6] = 19.0;		S[1][7] = 12.5;		S[1][8] = 9.5;
		S[2][0]=0.0;      S[2][1] = 113.0;	S[2][2] = 131.0;S[2][3] = 154.0;S[2][4] = 163.0;	S[2][5] = 178.0;	S[2][6] = 187.0;	S[2][7] = 199.0;	S[2][8] = 208.0;
		S[3][0]=0.0;      S[3][1] = 125.0;	S[3][2] = 145.0;S[3][3] = 169.0;S[3][4] = 178.0;	S[3][5] = 193.0;	S[3][6] = 202.0;	S[3][7] = 217.0;	S[3][8] = 228.0;
		S[4][0]=0.0;      S[4][1] = 0.0;	S[4][2] = 160.0;S[4][3] = 178.0;S[4][4] = 187.0;	S[4][5] = 202.0;	S[4][6] = 214.0;	S[4][7] = 228.0;	S[4][8] = 243.0;
		S[5][0]=0.0;      S[5][1] = 0.2;	S[5][2] = 0.3;	S[5][3] = 0.5;	S[5][4] = 1.0;		S[5][5] = 1.5;		S[5][6] = 2.0;		S[5][7] = 2.5;		S[5][8] = 3.0;
		S[6][0]=0.0;      S[6][1] = 107.0;	S[6][2] = 122.0;S[6][3] = 142.0;S[6][4] = 148.0;	S[6][5] = 160.0;	S[6][6] = 166.0;	S[6][7] = 175.0;	S[6][8] = 181.0;
		S[7][0]=0.0;      S[7][1] = 119.0;	S[7][2] = 133.0;S[7][3] = 157.0;S[7][4] = 163.0;	S[7][5] = 175.0;	S[7][6] = 181.0;	S[7][7] = 193.0;	S[7][8] = 202.0;
		S[8][0]=0.0;      S[8][1] = 0.0;	S[8][2] = 154.0;S[8][3] = 166.0;S[8][4] = 172.0;	S[8][5] = 184.0;	S[8][6] = 193.0;	S[8][7] = 205.0;	S[8][8] = 217.0;
		S[9][0]=0.0;      S[9][1] = 1.0;	S[9][2] = 1.5;	S[9][3] = 2.0;	S[9][4] = 2.5;		S[9][5] = 3.0;		S[9][6] = 3.5;		S[9][7] = 4.0;		S[9][8] = 4.5;
		S[10][0]=0.0;     S[10][1] = 3.0;	S[10][2] = 3.5;	S[10][3] = 4.0;	S[10][4] = 4.5;		S[10][5] = 4.5;		S[10][6] = 5.0;		S[10][7] = 5.5;		S[10][8] = 6.0;
		S[11][0]=0.0;     S[11][1] = 4.0;	S[11][2] = 4.5;	S[11][3] = 5.0;	S[11][4] = 5.5;		S[11][5] = 6.0;		S[11][6] = 6.0;		S[11][7] = 7.0;		S[11][8] = 7.5;

		double W, CIM, SOS, SOSVOL, WVOL, SOLVOL, CIMVOL, TOTWE, TOTVL, AIRVOL, SOLWI;
		int S1 = 0, S2 = 0;
		// S1 stays 0 when the size is not tabulated; the loop below then interpolates.
		for (int u=1;u<9;u++) if (SL==S[1][u]) S1 = u;
		// S2 picks the water row from the slump band; the slump check above guarantees that one
		// band matches.
		if (formType == 1) {
			if ((SP<=50)&(SP>=25)) S2=2;
			if ((SP<=100)&(SP>=75)) S2=3;
			if ((SP<=175)&(SP>=150)) S2=4;

			// The bands cover 8 up to 190, so every size allowed by the gravel size check gets an
			// air value.
			chk = ((SL<11)&(SL>=8));
			if (chk) AIR=3.0;
				chk = ((SL<15.5)&(SL>=11.0));
				if (chk) AIR=2.5;
			chk = ((SL<22)&(SL>=15.5));
			if (chk) AIR=2.0;
				chk = ((SL<29)&(SL>=22));
				if (chk) AIR=1.5;
			chk = ((SL<43)&(SL>=29));
			if (chk) AIR=1.0;
				chk = ((SL<63)&(SL>=43));
				if (chk) AIR=0.5;
			chk = ((SL<114)&(SL>=63));
			if (chk) AIR=0.3;
				chk = ((SL<190)&(SL>=114));
				if (chk) AIR=0.2;	  }

		if (formType == 2) {
			if ((SP<=50)&(SP>=25)) S2=6;
			if ((SP<=100)&(SP>=75)) S2=7;
			if ((SP<=175)&(SP>=150)) S2=8;
		
			if (surf=="Mild"){
				chk = ((SL<11)&(SL>=8));
				if (chk) AIR=4.5;
					chk = ((SL<15.5)&(SL>=11.0));
					if (chk) AIR=4.0;
				chk = ((SL<22)&(SL>=15.5));
				if (chk) AIR=3.5;
					chk = ((SL<29)&(SL>=22));
					if (chk) AIR=3.0;
				chk = ((SL<43)&(SL>=29));
				if (chk) AIR=2.5;
					chk = ((SL<63)&(SL>=43));
			if (chk) AIR=2.0;
				chk = ((SL<114)&(SL>=63));
			if (chk) AIR=1.5;
				chk = ((SL<190)&(SL>=114));
			if (chk) AIR=1.0;	 }
		
			if (surf=="Average"){
				chk = ((SL<11)&(SL>=8));
				if (chk) AIR=6.0;
					chk = ((SL<15.5)&(SL>=11.0));
					if (chk) AIR=5.5;
				chk = ((SL<22)&(SL>=15.5));
				if (chk) AIR=5.0;
					chk = ((SL<29)&(SL>=22));
					if (chk) AIR=4.5;
				chk = ((SL<43)&(SL>=29));
				if (chk) AIR=4.5;
					chk = ((SL<63)&(SL>=43));
					if (chk) AIR=4.0;
				chk = ((SL<114)&(SL>=63));
				if (chk) AIR=3.5;
					chk = ((SL<190)&(SL>=114));
					if (chk) AIR=3.0;	 }
		
			if (surf=="Hard"){
				chk = ((SL<11)&(SL>=8));
				if (chk) AIR=7.5;
					chk = ((SL<15.5)&(SL>=11.0));
					if (chk) AIR=7.0;
				chk = ((SL<22)&(SL>=15.5));
				if (chk) AIR=6.0;
					chk = ((SL<29)&(SL>=22));
					if (chk) AIR=6.0;
				chk = ((SL<43)&(SL>=29));
				if (chk) AIR=5.5;
					chk = ((SL<63)&(SL>=43));
					if (chk) AIR=5.0;
				chk = ((SL<114)&(SL>=63));
				if (chk) AIR=4.5;
					chk = ((SL<190)&(SL>=114));
					if (chk) AIR=4.0;	 }}
		
			// 21 is taken off the table value in both the exact case and the interpolated case.
			W = S[S2][S1] - 21;
		
			// Runs only for sizes not listed in row 1, interpolating between the pair with S[1][s]
			// >= SL > S[1][s+1]. For example, form 1 with slump 80 and SL 30 lies between 38 and
			// 25, so W = 178 + 15·8/13 - 21, about 166.2.
			if (S1==0) for (int s=1;s<8;s++) {
				chk = ((SL<=S[1][s])&(SL>S[1][s+1]));
				if (chk) W = S[S2][s] - (S[S2][s]-S[S2][s+1])*(S[1][s]-SL) / (S[1][s]-S[1][s+1]) -21;} 

			// Cement comes from water before the moisture correction below; for example, W 166.2
			// with ratio 0.501 gives about 331.7.
			CIM = W / waterCementRatio;
			
			// moisture corrections for gravel (SUMM1) and sand (SUMM2)
			double  SUMM1= 0.0, SUMM2= 0.0;
			// Each label maps to that aggregate's moisture percent, and oven dried is negative. An
			// unmatched or null label leaves 0, the same as SSD.
			if (moisG== "Dried in Oven" ) SUMM1=-0.4;
			if (moisG== "SSD" ) SUMM1=0.0;
			if (moisG== "Lower" ) SUMM1=0.5;
			if (moisG== "Low" ) SUMM1=0.875;
			if (moisG== "Medium" ) SUMM1=1.25;
			if (moisG== "Up" ) SUMM1=1.625;
			if (moisG== "Upper" ) SUMM1=2.0;
			if (moisS== "Dried in Oven" ) SUMM2=-0.7;
			if (moisS== "SSD" ) SUMM2=0.0;
			if (moisS== "Lower" ) SUMM2=2.0;
			if (moisS== "Low" ) SUMM2=3.0;
			if (moisS== "Medium" ) SUMM2=4.0;
			if (moisS== "Up" ) SUMM2=5.0;
			if (moisS== "Upper" ) SUMM2=6.0;

			// gravel section
			double[][] Z = new double [10][6];
			Z[1][1]=3.0; Z[1][2]=2.8; Z[1][3]=2.6; Z[1][4]=2.4; 
			Z[2][1]=0.44; Z[2][2]=0.46; Z[2][3]=0.48; Z[2][4]=0.5; Z[2][5]=9.5;
			Z[3][1]=0.53; Z[3][2]=0.55; Z[3][3]=0.57; Z[3][4]=0.59; Z[3][5]=12.5;
			Z[4][1]=0.6; Z[4][2]=0.62; Z[4][3]=0.64; Z[4][4]=0.66; Z[4][5]=19.0;
			Z[5][1]=0.65; Z[5][2]=0.67; Z[5][3]=0.69; Z[5][4]=0.71; Z[5][5]=25.0;
			Z[6][1]=0.69; Z[6][2]=0.71; Z[6][3]=0.73; Z[6][4]=0.75; Z[6][5]=37.5;
			Z[7][1]=0.72; Z[7][2]=0.74; Z[7][3]=0.76; Z[7][4]=0.78; Z[7][5]=50.0;
			Z[8][1]=0.76; Z[8][2]=0.78; Z[8][3]=0.8; Z[8][4]=0.82; Z[8][5]=76.0;
			Z[9][1]=0.81; Z[9][2]=0.83; Z[9][3]=0.85; Z[9][4]=0.87; Z[9][5]=152.0;
			int Z1=0, Z2=0; double SOL= 0.0;
			// u starts at 1, but Z[1][5] is 0.0, so only rows 2 to 8 can give an exact match.
			for (int u=1; u<9; u++)if (SL==Z[u][5]) Z1=u;
			// Modulus bands select the column; for example, 2.8 falls in column 2 and 2.6 in
			// column 3.
			if (SOFMOD>=2.9) Z2=1;
			if ((SOFMOD<2.9)&(SOFMOD>=2.7)) Z2=2;
			if ((SOFMOD<2.7)&(SOFMOD>=2.5)) Z2=3;
			if (SOFMOD<2.5) Z2=4;
			if (Z2==0)  Z2=3;
			// For other sizes it interpolates between rows with Z[u][5] < SL < Z[u+1][5]; SL 30 in
			// column 2 lies between 25 and 37.5 and gives 0.71 - 0.04·7.5/12.5 = 0.686.
			if (Z1==0) for (int u=2;u<9;u++) {
				chk = ((SL<Z[u+1][5])&(SL>Z[u][5]));
				if (chk) SOL = Z[u+1][Z2] - (Z[u+1][Z2]-Z[u][Z2])*(Z[u+1][5]-SL)/(Z[u+1][5]-Z[u][5]);} 
			else SOL=Z[Z1][Z2];
			SOLWI=SOL*SGG; // end gravel section
		
			// Volumes per unit: water is weight over 1000, cement is weight over 3150, air is its
			// percent over 100 and gravel is weight over the raw fourth input. Sand takes the
			// volume left over, and its weight is that volume times the raw fifth input.
			WVOL = W/1000;
			CIMVOL = CIM/3150;
			AIRVOL = AIR/100;
			SOLVOL=SOLWI/(1000*GSL);
			SOSVOL = 1-(WVOL+CIMVOL+AIRVOL+SOLVOL); // wvol,cimvol,airvol,solvol calc.
			SOS = SOSVOL * GSS*1000;
		
			// Water already carried by the aggregates, SUMM1 percent of gravel and SUMM2 percent
			// of sand, comes off the batch water and is added to their weights. For example,
			// gravel 1000 at 1.25 removes 12.5 water and becomes 1012.5, and the volumes are then
			// recomputed from the new weights.
			W = W - ((SUMM1/100) * SOLWI) - (SOS * SUMM2/100);
			WVOL = W/1000;
			SOLWI = SOLWI * (1 + (SUMM1/100));
			SOLVOL = SOLWI/(1000*GSL);
			SOS = SOS* (1 + (SUMM2/100));
			SOSVOL=SOS/(1000*GSS);

			TOTWE=W + CIM + SOLWI + SOS;
			// TOTVL leaves out the air volume.
			TOTVL=SOSVOL + SOLVOL +CIMVOL +WVOL;

			W = W * VOL;
			WVOL = WVOL * VOL;
			CIM = CIM * VOL;
			CIMVOL = CIMVOL * VOL;
			SOLWI = SOLWI * VOL;
			SOLVOL = SOLVOL * VOL;
			SOS = SOS * VOL;
			SOSVOL = SOSVOL * VOL;
			TOTWE = TOTWE * VOL;
			TOTVL = TOTVL * VOL;

			// Only when the scaled total falls more than 0.01 short of VOL is every quantity
			// multiplied by VOL/TOTVL. For example, VOL 2 with TOTVL 1.96 uses a factor of about
			// 1.0204; a total at or above VOL is kept as is.
			if (VOL > 0.01+TOTVL){
				double eslahi = VOL/TOTVL;
				W = W * eslahi;
				WVOL = WVOL * eslahi;
				CIM = CIM * eslahi;
				CIMVOL = CIMVOL * eslahi;
				SOLWI = SOLWI * eslahi;
				SOLVOL = SOLVOL * eslahi;
				SOS = SOS * eslahi;
				SOSVOL = SOSVOL * eslahi;
				TOTWE = TOTWE * eslahi; 
				TOTVL = TOTVL * eslahi; }
		
			// round to three decimals
			W = (int) (W * 1000 + 0.5);				W = W / 1000.0;
			WVOL = (int) (WVOL * 1000 + 0.5);		WVOL = WVOL / 1000.0;
			CIM = (int) (CIM * 1000 + 0.5);			CIM = CIM / 1000.0;
			CIMVOL = (int) (CIMVOL * 1000 + 0.5);	CIMVOL = CIMVOL / 1000.0;
			SOLWI = (int) (SOLWI * 1000 + 0.5);		SOLWI = SOLWI / 1000.0;
			SOLVOL = (int) (SOLVOL * 1000 + 0.5);	SOLVOL = SOLVOL / 1000.0;
			SOS = (int) (SOS * 1000 + 0.5);			SOS = SOS / 1000.0;
			SOSVOL = (int) (SOSVOL * 1000 + 0.5);	SOSVOL = SOSVOL / 1000.0;
			TOTWE = (int) (TOTWE * 1000 + 0.5);		TOTWE = TOTWE / 1000.0;
			TOTVL = (int) (TOTVL * 1000 + 0.5);		TOTVL = TOTVL / 1000.0;
			// Multiplying by 10 undoes the earlier division, so input 250 shows as 250 and its
			// fprimcr of 33.4 shows as 334.
			int fprimcP = (int)(fprimc*10+0.5);
			int fprimcrP = (int)(fprimcr*10+0.5);
			int fprimc7P = (int)(fprimc7*10+0.5);
			String txt1 = "", txt2 = "", txt3 = "";
			// Form 2 adds a fourth row to each of the three columns so they stay aligned.
			if (formType==2) {txt1= "\n\nFoam";
			txt2 = "\n\n[ Factory_";
			txt3= "\n\n_Program ]";}
		
			text1.setText("\nWater" + "\n\nCement" + "\n\nGravel" + "\n\nSand" + txt1 + "\n");
			text2.setText("\n"+W+"\n\n"+CIM+"\n\n"+SOLWI+"\n\n"+SOS + txt2 + "\n");
			text3.setText("\n"+WVOL+"\n\n"+CIMVOL+"\n\n"+SOLVOL+"\n\n"+SOSVOL + txt3 + "\n");
			text4.setText("Total");
			text5.setText(""+TOTWE);
			text6.setText(""+TOTVL);
			text7.setText("Test");
			text8.setText("Target");
			text9.setText("Final");
			text10.setText("fc(7): " + fprimc7P);
			text11.setText("fc(28): " + fprimcP);
			text12.setText("fc(90): " + fprimcrP);
			Toast.makeText(getApplicationContext(), "Design Succeed", Toast.LENGTH_SHORT).show();
		} catch (NumberFormatException e) {
			Fragment1 dialogFragment = Fragment1.newInstance("Fill every field with a number");
			dialogFragment.show(getFragmentManager(), "dialog");
			text1.setText(" "); text2.setText(" "); text3.setText(" "); text5.setText(" ");
			text6.setText(" "); text7.setText(" "); text8.setText(" "); text9.setText(" ");
			text10.setText(" ");text11.setText(" "); text12.setText(" "); }	}
	
	
	
	// regenerate action bar menu items  
	@SuppressLint("NewApi")
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning true makes the inflated menu appear.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;	}
	
	
	@Override
	public boolean onOptionsItemSelected (MenuItem item)
	{
		int id = item.getItemId();
		//noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) return true; 
		return super.onOptionsItemSelected(item);	}
	
}
