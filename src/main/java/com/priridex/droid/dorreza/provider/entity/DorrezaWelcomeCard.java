package com.priridex.droid.dorreza.provider.entity;

/**
 * The welcome card's figures, as display texts: doctors writing, articles published, readers.
 */
public class DorrezaWelcomeCard {

    public String doctorCount;
    public String publishedArticleCount;
    public String readerCount;
}
